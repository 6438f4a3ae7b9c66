package com.velsavel.photoeffect;

/**
 * Maps each colour channel of a pixel through its own 256-entry table and keeps alpha.
 */
public abstract class Effect_PCPE_19 extends Effect_PCPE_25 {

    protected int[] int_avc_4; // red
    protected int[] int_avc_2; // green
    protected int[] int_avc_1; // blue
    // True while the tables match the settings.
    protected boolean int_avc_3 = false;

    protected abstract void int_avc_8();

    public int bit_mtd_9(int x, int y, int rgb) {
        if (!int_avc_3) {
            int_avc_8();
        }
        return (rgb & 0xFF000000)
                | (int_avc_4[(rgb >> 16) & 0xFF] << 16)
                | (int_avc_2[(rgb >> 8) & 0xFF] << 8)
                | int_avc_1[rgb & 0xFF];
    }
}
