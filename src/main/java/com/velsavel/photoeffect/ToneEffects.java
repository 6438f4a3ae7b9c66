/*
 * Static colour effects, each returning a new ARGB_8888 bitmap the size of the input and leaving
 * the input unchanged. sepia converts the pixel array in bulk, grayscale draws through a
 * zero-saturation ColorMatrix, and tone reads and writes one pixel at a time. The three presets
 * call tone with depth 40 and their own factors.
 */
package com.velsavel.photoeffect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class ToneEffects {
    public static Bitmap sepia(Bitmap original) throws OutOfMemoryError {


        int width = original.getWidth();
        int height = original.getHeight();
        Bitmap bmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int R, G, B;
        int A;
        int pixel;
        int[] pixelValues = new int[width * height];

        // The whole image is read into one row-major array with width as the stride, processed in
        // place and written back once.
        original.getPixels(pixelValues, 0, width, 0, 0, width, height);

        // x walks the rows and y the columns, so width * x + y is the pixel's index in the array.
        for (int x = 0; x < height; x++)
            for (int y = 0; y < width; y++) {
                pixel = pixelValues[width * x + y];
                A = Color.alpha(pixel);
                R = Color.red(pixel);
                G = Color.green(pixel);
                B = Color.blue(pixel);
                // All weights are positive, so results are never negative and only the upper bound
                // is clamped. White gives 344, 306 and 238, clamped to 255, 255 and 238.
                int sepiaR = (int) (0.393 * R + 0.769 * G + 0.189 * B);
                int sepiaG = (int) (0.349 * R + 0.686 * G + 0.168 * B);
                int sepiaB = (int) (0.272 * R + 0.534 * G + 0.131 * B);
                if (sepiaR > 255) {
                    sepiaR = 255;
                }
                if (sepiaG > 255) {
                    sepiaG = 255;
                }
                if (sepiaB > 255) {
                    sepiaB = 255;

                }
                // Alpha is carried over unchanged, so transparent areas stay transparent.
                pixelValues[width * x + y] = Color.argb(A, sepiaR, sepiaG, sepiaB);
            }
        bmap.setPixels(pixelValues, 0, width, 0, 0, width, height);

        return bmap;
    }

    public static Bitmap grayscale(Bitmap original) {
        Bitmap bitmap = Bitmap.createBitmap(original.getWidth(),
                original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ColorMatrix saturationMatrix = new ColorMatrix();
        // Saturation 0 maps every colour to its luminance, so the drawn copy is grey with the
        // original alpha.
        saturationMatrix.setSaturation(0.0f);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(saturationMatrix);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(original, 0, 0, paint);
        return bitmap;
    }
    public static Bitmap toneGreen(Bitmap original) {
        return tone(original,40, 0.88, 2.45, 1.43);
    }
    public static Bitmap toneRed(Bitmap original) {
        return tone(original,40, 1.5, 0.6, 0.12);
    }
    public static Bitmap toneBlue(Bitmap original) {
        return tone(original,40, 1.2, 0.87, 2.1);
    }


    /**
     * Each pixel is reduced to weighted grey, then depth times each factor is added per channel
     * and capped at 255. With toneRed and grey 100: red 100 + 60 = 160, green 100 + 24 = 124, blue
     * 100 + 4.8 = 104 after truncation.
     */
    public static Bitmap tone(Bitmap original,int depth, double r, double g, double b) {
        int alpha, red, green, blue;
        int pixel, gray;
        int width = original.getWidth();
        int height = original.getHeight();
        Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for(int x=0; x < width; ++x) {
            for(int y=0; y < height; ++y) {
                // getPixel and setPixel run once per pixel, which is slower than the bulk array
                // used by sepia.
                pixel = original.getPixel(x, y);
                alpha = Color.alpha(pixel);
                red = Color.red(pixel);
                green = Color.green(pixel);
                blue = Color.blue(pixel);
                gray = (int) (0.3 * red + 0.59 * green + 0.11 * blue);
                red = green = blue = gray;
                red += (depth * r);
                green += (depth * g);
                blue += (depth * b);
                // normalize if out of bounds
                if(red > 255) { red = 255; }
                if(green > 255) { green = 255; }
                if(blue > 255) { blue = 255; }
                bmOut.setPixel(x, y, Color.argb(alpha, red, green, blue));
            }
        }
        return bmOut;
    }

}
