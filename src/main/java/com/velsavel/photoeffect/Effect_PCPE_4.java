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

public class Effect_PCPE_4 {

    protected int int_weight;
    protected int int_hright;
    protected Bitmap bit_layer;
    protected int[] int_color;

    protected Bitmap bit_mtd_4() {
        // Centre and radius use integer halves; width 101 gives centre x 50 and radius 50. Past
        // the radius, CLAMP keeps the end colour black.
        RadialGradient gradient = new RadialGradient(this.int_weight / 2, this.int_hright / 2, this.int_weight / 2, Color.GRAY, Color.BLACK, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(gradient);
        Bitmap bitmap = Bitmap.createBitmap(this.int_weight, this.int_hright, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(255);
        canvas.drawRect(new Rect(0, 0, this.int_weight, this.int_hright), paint);
        return bitmap;
    }


    public Bitmap bit_mtd_5(Bitmap sepiaBitmap) {
        ColorMatrix matrix = new ColorMatrix();
        // Rows produce R, G, B and A from the source channels. The fourth row halves alpha.
        float sepiaValues[] = {.393f, .769f, .189f, 0f, 0f,
                .349f, .686f, .168f, 0f, 0f,
                .272f, .534f, .131f, 0f, 0f,
                0, 0, 0, .5f, 0f,
                0, 0, 0, 0f, .5f};
        matrix.set(sepiaValues);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        // Works on a mutable ARGB_8888 copy, so the input bitmap is left as it was.
        Bitmap newBitmap = sepiaBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        Canvas newCanvas = new Canvas(newBitmap);
        newCanvas.drawBitmap(newBitmap, 0, 0, paint);
        return newBitmap;
    }

    protected Bitmap bit_mtd_6(Bitmap colorBitmap, Bitmap baseBitmap, PorterDuff.Mode blendMode) {
        Bitmap newBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(blendMode));
        // CLAMP repeats the edge pixels of colorBitmap where it is smaller than baseBitmap.
        paint.setShader(new BitmapShader(colorBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Canvas newCanvas = new Canvas();
        newCanvas.setBitmap(newBitmap);

        newCanvas.drawBitmap(baseBitmap, 0, 0, null);
        // The rect covers the whole base, so blendMode combines colorBitmap with every base pixel.
        newCanvas.drawRect(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight(), paint);
        return newBitmap;
    }

    protected Bitmap bit_mtd_7(Bitmap baseBitmap, Integer alpha) {
        Bitmap newBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas newCanvas = new Canvas(newBitmap);
        // DST_IN keeps the destination colour and scales its alpha by alpha/255, so a fully opaque
        // pixel ends near the given alpha.
        newCanvas.drawColor(alpha << 24, PorterDuff.Mode.DST_IN);
        return newBitmap;
    }


}
