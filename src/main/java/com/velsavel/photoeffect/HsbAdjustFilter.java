package com.velsavel.photoeffect;

import android.graphics.Color;

public class HsbAdjustFilter extends PointFilter {

    /**
     * A scratch buffer reused by every filterRGB call, so one instance must not process pixels on
     * two threads at once.
     */
    private float[] hsv = new float[3];
    private float hueShift;
    private float saturationShift;
    private float brightnessShift;

    public HsbAdjustFilter() {
        this(0, 0, 0);
    }

    public HsbAdjustFilter(float hueShift, float saturationShift, float brightnessShift) {
        super();

        this.hueShift = hueShift;
        this.saturationShift = saturationShift;
        this.brightnessShift = brightnessShift;

        // Always enabled
        enabled = true;
    }

    public void setHueShift(float hueShift) {
        this.hueShift = hueShift;
    }

    public float getHueShift() {
        return hueShift;
    }

    public void setSaturationShift(float saturationShift) {
        this.saturationShift = saturationShift;
    }

    public float getSaturationShift() {
        return saturationShift;
    }

    public void setBrightnessShift(float brightnessShift) {
        this.brightnessShift = brightnessShift;
    }

    public float getBrightnessShift() {
        return brightnessShift;
    }

    public int filterRGB(int x, int y, int rgb) {
        int alpha = rgb & 0xFF000000;

        // Color wants 0-255 for each channel
        Color.RGBToHSV((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, hsv);

        // The shifts are added as given. The hue is wrapped below into 0..360 degrees, since
        // HSVToColor takes any hue of 360 or more as 0.
        hsv[0] += hueShift;

        while (hsv[0] < 0) {
            hsv[0] += 360;
        }
        hsv[0] %= 360;

        hsv[1] += saturationShift;

        // Saturation and value are clamped to 0..1; 0.8 plus a 0.5 shift becomes 1.
        if (hsv[1] < 0f) {
            hsv[1] = 0;
        } else if (hsv[1] > 1d) {
            hsv[1] = 1;
        }

        hsv[2] += brightnessShift;

        if (hsv[2] < 0f) {
            hsv[2] = 0;
        } else if (hsv[2] > 1.0d) {
            hsv[2] = 1.0f;
        }

        // HSVToColor yields an opaque colour, so its alpha is masked off and the source alpha
        // restored.
        return
                alpha
                        |
                        (Color.HSVToColor(hsv) & 0x00FFFFFF);
    }

    public String toString() {
        return "Colors/Adjust HSB...";
    }
}
