/*
 * Convolves a bitmap with a 3x3 kernel into a new ARGB_8888 bitmap. It reads the packed pixels
 * once, and for each output pixel it sums nine weighted neighbours per colour channel. The result
 * is rounded and clamped, and the centre pixel's alpha is kept. The kernel must be at least 3x3,
 * or indexing it throws.
 */
package com.velsavel.photoeffect;

import android.graphics.Bitmap;

public class Convolution {

    /**
     * Applies a 3x3 kernel to R, G and B of every pixel and keeps alpha. Pixels at the border take
     * their nearest neighbours inside the image.
     */
    public static Bitmap convolve(Bitmap bitmap, float[][] kernel) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = BitmapPixels.getPixels(bitmap);
        int[] result = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float red = 0, green = 0, blue = 0;
                for (int ky = 0; ky < 3; ky++) {
                    // Clamping the row and column repeats edge pixels, so at x = 0, kx = 0 the
                    // neighbour is column 0 again instead of -1.
                    int sy = Math.min(Math.max(y + ky - 1, 0), height - 1);
                    for (int kx = 0; kx < 3; kx++) {
                        int sx = Math.min(Math.max(x + kx - 1, 0), width - 1);
                        int pixel = pixels[sy * width + sx];
                        // kernel[0][0] weights the upper-left neighbour, so the kernel is used as
                        // laid out, without flipping; weights that sum to 1 leave a flat colour
                        // unchanged.
                        red += ((pixel >> 16) & 0xFF) * kernel[ky][kx];
                        green += ((pixel >> 8) & 0xFF) * kernel[ky][kx];
                        blue += (pixel & 0xFF) * kernel[ky][kx];
                    }
                }
                // Alpha is taken from the centre source pixel unchanged and is never convolved.
                result[y * width + x] = (pixels[y * width + x] & 0xFF000000)
                        | (PixelUtils.clamp(Math.round(red)) << 16)
                        | (PixelUtils.clamp(Math.round(green)) << 8)
                        | PixelUtils.clamp(Math.round(blue));
            }
        }
        return Bitmap.createBitmap(result, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}
