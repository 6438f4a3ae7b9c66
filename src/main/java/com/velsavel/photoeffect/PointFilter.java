/*
 * Base for per-pixel filters. filterPixels copies each row of the input into a buffer, replaces
 * every entry with filterRGB(x, row, pixel) and writes the row into a new result array.
 */
package com.velsavel.photoeffect;

//Abstract superclass for filters which transform an image pixel by pixel, row by row.

public abstract class PointFilter {
    private int width;
    private int height;
    protected boolean enabled = false;

    public int[] filterPixels(int[] rgbArray, int w, int h) {
        width = w;
        height = h;
        // Dimensions are set before any filterRGB call, so a subclass overriding setDimensions
        // sees the image size first.
        setDimensions(width, height);
        int[] pixels = new int[width];
        // The result is a new array, so the input stays untouched. rgbArray must hold at least w *
        // h entries, and h of zero returns an empty array.
        int[] resultPixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            int ri = 0;
            for (int ti = (row * width);
                 ti < width * row + width; ti++) {
                pixels[ri] = rgbArray[ti];
                ri++;
            }
            for (int x = 0; x < width; x++) {
                pixels[x] = filterRGB(x, row, pixels[x]);
            }
            ri = 0;
            for (int ti = (row * width);
                 ti < width * row + width; ti++) {
                resultPixels[ti] = pixels[ri];
                ri++;
            }
        }

        return resultPixels;
    }


    public abstract int filterRGB(int x, int y, int pixel);


    public void setDimensions(int w, int h) {
        width = w;
        height = h;
    }
}
