/*
 * Bitmap helpers shared by the photo filters: a centred radial vignette, a sepia colour matrix, a
 * Porter-Duff blend of two bitmaps and an alpha fade. The sepia, blend and alpha helpers draw onto
 * a mutable ARGB_8888 copy of their input and return that copy, so the input bitmap keeps its
 * pixels. createVignette instead sizes its bitmap from the width and height fields, so a subclass
 * must set them before calling it.
 */
package com.velsavel.photoeffect;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

public class BaseFilter {

    protected int width;
    protected int height;
    protected Bitmap layer;
    protected int[] pixels;

    /**
     * The gradient runs from gray at the centre to black at a radius of half the width, and CLAMP
     * keeps everything past that radius black; for a 400x300 image the centre is (200,150) and the
     * corners, 250 away, are black.
     */
    protected Bitmap createVignette() {
        RadialGradient gradient = new RadialGradient(this.width / 2, this.height / 2, this.width / 2, Color.GRAY, Color.BLACK, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(gradient);
        Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(255);
        canvas.drawRect(new Rect(0, 0, this.width, this.height), paint);
        return bitmap;
    }


    public Bitmap applySepia(Bitmap sepiaBitmap) {
        ColorMatrix matrix = new ColorMatrix();
        // Rows map R, G, B and A in order, so red becomes .393R+.769G+.189B and the alpha row
        // halves alpha; white (255,255,255) gives about 345 for red, which the colour filter
        // clamps to 255.
        float sepiaValues[] = {.393f, .769f, .189f, 0f, 0f,
                .349f, .686f, .168f, 0f, 0f,
                .272f, .534f, .131f, 0f, 0f,
                0, 0, 0, .5f, 0f,
                0, 0, 0, 0f, .5f};
        matrix.set(sepiaValues);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        Bitmap newBitmap = sepiaBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        Canvas newCanvas = new Canvas(newBitmap);
        newCanvas.drawBitmap(newBitmap, 0, 0, paint);
        return newBitmap;
    }

    protected Bitmap blend(Bitmap colorBitmap, Bitmap baseBitmap, PorterDuff.Mode blendMode) {
        Bitmap newBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(blendMode));
        paint.setShader(new BitmapShader(colorBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Canvas newCanvas = new Canvas();
        newCanvas.setBitmap(newBitmap);

        // The base is drawn first so it is the destination that blendMode combines with the
        // colorBitmap shader; CLAMP repeats colorBitmap's edge pixels wherever it is smaller than
        // the base.
        newCanvas.drawBitmap(baseBitmap, 0, 0, null);
        newCanvas.drawRect(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight(), paint);
        return newBitmap;
    }

    protected Bitmap applyAlpha(Bitmap baseBitmap, Integer alpha) {
        Bitmap newBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas newCanvas = new Canvas(newBitmap);
        // DST_IN keeps the destination colour and scales its alpha by alpha/255, so a fully opaque
        // pixel ends near the given alpha.
        newCanvas.drawColor(alpha << 24, PorterDuff.Mode.DST_IN);
        return newBitmap;
    }


}
