package com.velsavel.photoeffect;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * EarlyBird filter: a tinted, corrected copy is combined with a base layer in DARKEN mode, keeping
 * the darker channel of each pixel.
 */
public class Effect_PCPE_20 extends Effect_PCPE_4 {
	private final String filterName = "EarlyBird";

	public Effect_PCPE_20() {
	}

	

	/**
	 * int_weight and int_hright must be set first, because every helper below allocates or
	 * restrides arrays with them.
	 */
	public Bitmap bitmap_rty_a(Bitmap bitmap) {
		int_weight = bitmap.getWidth();
		int_hright = bitmap.getHeight();
		// get pixels
		int_color = Effect_PCPE_13.medr5(bitmap);

		Bitmap base = bit_mtd_4();
		base = bit_mtd_7(base, 100);

		// create new bitmap, fill with color
		Bitmap tintLayer = createTintLayer();

		// blend the source with the tint layer based on multiply algorithm
		Bitmap buf = multiplyBlend(bitmap, tintLayer);
		// Each step reads fresh pixels from its input bitmap and returns a new one, so the order
		// of these calls is the order of the adjustments.
		buf = applySaturationBrightness(buf);
		buf = applyContrast(buf);
		buf = applyLevels(buf);


		buf = bit_mtd_5(buf);

		return bit_mtd_6(base, buf, PorterDuff.Mode.DARKEN);
	}

	/**
	 * A solid layer of the same size as the source, used only as the multiply colour.
	 */
	private Bitmap createTintLayer() {
        Bitmap tintLayer = Bitmap.createBitmap(int_weight, int_hright, Bitmap.Config.ARGB_8888);
        tintLayer.eraseColor(0xFFFCF3D6);
        return tintLayer;
    }

    /**
     * Copying gives a mutable ARGB_8888 bitmap, which a Canvas needs to draw into.
     */
    private Bitmap multiplyBlend(Bitmap bitmap,Bitmap tintLayer) {
        Bitmap bmOut = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        // The tint layer is the same size as the source, so CLAMP only affects samples past the
        // edges.
        BitmapShader shader = new BitmapShader(tintLayer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bmOut);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        return bmOut;
    }

	private Bitmap applySaturationBrightness(Bitmap bitmap) {
		int_color = Effect_PCPE_13.medr5(bitmap);

		Effect_PCPE_8 saturation = new Effect_PCPE_8();
		saturation.setSaturationShift(-0.03f);
		saturation.setBrightnessShift(0.01f);
		int_color = saturation.filterPixels(int_color, int_weight, int_hright);
		bitmap = Bitmap.createBitmap(int_color, 0, int_weight, int_weight, int_hright,
				Bitmap.Config.ARGB_8888);

		return bitmap;
	}

	private Bitmap applyContrast(Bitmap bitmap) {
		int_color = Effect_PCPE_13.medr5(bitmap);

		Effect_PCPE_16 contrast = new Effect_PCPE_16();
		contrast.setBrightness(1.2f);
		contrast.setContrast(1.1f);
		int_color = contrast.filterPixels(int_color, int_weight, int_hright);

		// The width is passed as the stride, so the array must hold exactly int_weight *
		// int_hright pixels.
		bitmap = Bitmap.createBitmap(int_color, 0, int_weight, int_weight, int_hright,
				Bitmap.Config.ARGB_8888);

		return bitmap;
	}

	private Bitmap applyLevels(Bitmap bitmap) {
		int_color = Effect_PCPE_13.medr5(bitmap);
		Effect_PCPE_10 levels = new Effect_PCPE_10();
		levels.setInputHigh(0.92f);
		levels.setInputLow(0.086f);
		int_color = levels.filterPixels(int_color, int_weight, int_hright);
		bitmap = Bitmap.createBitmap(int_color, 0, int_weight, int_weight, int_hright,
				Bitmap.Config.ARGB_8888);

		return bitmap;
	}

}
