/*
 * Maps each channel value through one 256-entry table: it scales by brightness, then spreads
 * around mid-gray by contrast. The setters mark the table stale so that initialize rebuilds it.
 */
package com.velsavel.photoeffect;

/**
 * Brightness (a multiplier) and contrast (around mid-gray), one table for all three channels.
 */
public class BrightnessContrastFilter extends TableFilter {

    private float brightness = 1.0f;
    private float contrast = 1.0f;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        initialized = false;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        initialized = false;
    }

    @Override
    protected void initialize() {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            // The defaults of 1 give v = i. With brightness 1.2 and contrast 1.1, i = 255 gives
            // (1.2 - 0.5) * 1.1 + 0.5 = 1.27, times 255 is 323.85, and i = 0 gives -12.75.
            float v = ((i / 255f * brightness - 0.5f) * contrast + 0.5f) * 255f;
            table[i] = PixelUtils.clamp(Math.round(v));
        }
        rTable = gTable = bTable = table;
        initialized = true;
    }
}
