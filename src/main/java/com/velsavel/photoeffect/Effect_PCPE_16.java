package com.velsavel.photoeffect;

/**
 * Brightness (a multiplier) and contrast (around mid-gray), one table for all three channels.
 */
public class Effect_PCPE_16 extends Effect_PCPE_19 {

    private float brightness = 1.0f;
    private float contrast = 1.0f;

    public void float_asdfgh_3(float brightness) {
        this.brightness = brightness;
        int_avc_3 = false;
    }

    public void float_asdfgh_4(float contrast) {
        this.contrast = contrast;
        int_avc_3 = false;
    }

    @Override
    protected void int_avc_8() {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            float v = ((i / 255f * brightness - 0.5f) * contrast + 0.5f) * 255f;
            table[i] = Effect_PCPE_24.clamp(Math.round(v));
        }
        int_avc_4 = int_avc_2 = int_avc_1 = table;
        int_avc_3 = true;
    }
}
