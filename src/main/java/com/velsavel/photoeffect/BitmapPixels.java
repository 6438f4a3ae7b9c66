package com.velsavel.photoeffect;

import android.graphics.Bitmap;

public class BitmapPixels {

    /**
     * The bitmap's pixels, row by row: width * height packed ARGB ints.
     */
    public static int[] getPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}
