package com.velsavel.photoeffect;

public class Effect_PCPE_28 extends Effect_PCPE_19 {

    private Effect_PCPE_18[] curves = new Effect_PCPE_18[1];

    public Effect_PCPE_28() {
        super();

        // Replaces the one-element default, so a new instance holds three separate per-channel
        // curves.
        curves = new Effect_PCPE_18[3];
        curves[0] = new Effect_PCPE_18();
        curves[1] = new Effect_PCPE_18();
        curves[2] = new Effect_PCPE_18();
    }

    @Override
    protected void int_avc_8() {
        // Setters clear int_avc_3 and this sets it, so it marks whether int_avc_1, int_avc_2 and
        // int_avc_4 match the current curves.
        int_avc_3 = true;

        // With one curve, all three channel fields share the same table.
        if (curves.length == 1) {
            // Single-channel
            int_avc_4 =
                    int_avc_2 =
                            int_avc_1 = curves[0].mtd_awe_4();
        } else {
            // Multi-channel
            int_avc_4 = curves[0].mtd_awe_4();
            int_avc_2 = curves[1].mtd_awe_4();
            int_avc_1 = curves[2].mtd_awe_4();
        }
    }

    /**
     * Sets a single curve, for all RGB color channels.
     */
    public void mtd_awe_6(Effect_PCPE_18 curve) {
        // Takes the curve as given, with no null check, unlike mtd_awe_7.
        curves = new Effect_PCPE_18[1];
        curves[0] = curve;

        int_avc_3 = false;
    }

    /**
     * Sets the curves, either to a single; the master curve for all RGB color
     * channels, or three curves - one for each RGB color channel.
     */
    public void mtd_awe_7(Effect_PCPE_18[] curves) {
        if (curves == null || (curves.length != 1 && curves.length != 3)) {
            throw new IllegalArgumentException(
                    "Curves must be length 1 or 3");
        }

        // Keeps the caller's array itself, so later edits to it, by the caller or through
        // methodx3, change these curves.
        this.curves = curves;
        int_avc_3 = false;
    }

    public Effect_PCPE_18[] methodx3() {
        return curves;
    }

    public String toString() {
        return "Colors/Curves...";
    }
}
