/*
 * Remaps the red, green and blue channels of a pixel array through a lookup table built from input
 * and output low/high levels, given as fractions of 255. processPixels builds the table, runs
 * every pixel through mapPixel, then drops the table again. mapPixel returns the color unchanged
 * whenever no table is present.
 */
package com.velsavel.photoeffect;

import android.graphics.Rect;

public class LevelsFilter extends RegionFilter{
	private float inputLow = 0;
    private float inputHigh = 1.0f;
    private float outputLow = 0;
    private float outputHigh = 1.0f;
    /**
     * Indexed by channel (0 red, 1 green, 2 blue) and then by input value 0 to 255; it is non-null
     * only while processPixels runs.
     */
    private int levelsTable[][];

    public LevelsFilter() {
    }

   

    public void setInputLow(float low) {
        this.inputLow = low;
    }

    public float getInputLow() {
        return inputLow;
    }

    public void setInputHigh(float high) {
        this.inputHigh = high;
    }

    public float getInputHigh() {
        return inputHigh;
    }

    public void setOutputLow(float low) {
        this.outputLow = low;
    }

    public float getOutputLow() {
        return outputLow;
    }

    public void setOutputHigh(float high) {
        this.outputHigh = high;
    }

    public float getOutputHigh() {
        return outputHigh;
    }

    @Override
    protected int[] processPixels(final int w, final int h, final int[] pix,
                                         final Rect actualArea) {
        // When the Histogram reports no samples, the table stays null and every pixel passes
        // through unchanged.
        if (new Histogram(pix, w, h, 0, w).getNumSamples() > 0) {
            // Per-channel lookup table mapping the input range onto the output range
            levelsTable = new int[3][256];
            float inLow = inputLow * 255f, inHigh = inputHigh * 255f;
            // Equal input levels would make the divisor zero; with both at 0.5 the range becomes
            // 127.5 to 128.5, a near-step curve.
            if (inLow == inHigh) {
                inHigh += 1f;
            }
            for (int c = 0; c < 3; c++) {
                for (int i = 0; i < 256; i++) {
                    // With the defaults, v is about i/255, so the map is close to identity. Values
                    // of i outside [inLow, inHigh] push v past the output range: inLow 51, inHigh
                    // 255, i 0 gives v = -0.25 and (int)(-63.75) = -63 before clamp.
                    float v = outputLow + (outputHigh - outputLow) *
                              (i - inLow) / (inHigh - inLow);
                    levelsTable[c][i] = PixelUtils.
                                        clamp((int) (v * 255));
                }
            }
        } else {
            levelsTable = null;
        }
        // pix is read row by row as w*h values and is modified in place, so the caller's array is
        // the one returned.
        int index = 0;
        for (int sy = 0; sy < h; sy++) {
            for (int sx = 0; sx < w; sx++) {
                pix[index] = mapPixel(sx, sy, pix[index]);
                index++;
            }
        }
        // Clearing the table means a later direct call to mapPixel returns its input unchanged.
        levelsTable = null;
        return pix;
    }

    public int mapPixel(final int x, final int y, int color) {
        if (levelsTable != null) {
            // Alpha keeps its top byte; each channel is masked out, looked up and shifted back
            // into place.
            int alpha = color & 0xFF000000;
            int r = levelsTable[0][(color >> 16) & 255];
            int g = levelsTable[1][(color >> 8) & 255];
            int b = levelsTable[2][color & 255];
            color = alpha | (r << 16) | (g << 8) | b;
        }
        return color;
    }

    @Override
    public String toString() {
        return "Colors/Levels...";
    }
}
