/*
 * Runs a fixed chain of bitmap steps to produce the EarlyBird look. First a vignette base layer
 * with alpha 100 is built, then the source is multiplied by a solid fill layer and passed in turn
 * through saturation and brightness, contrast, levels and sepia. Finally the processed image is
 * blended over the base with DARKEN. The inherited width, height and pixels fields are shared
 * state: width and height must come from the source first, and every helper overwrites pixels.
 */
package com.velsavel.photoeffect;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class EarlyBirdFilter extends BaseFilter {
	private final String filterName = "EarlyBird";

	public EarlyBirdFilter() {
	}

	

	/**
	 * width and height must be set first, because every helper below allocates or
	 * restrides arrays with them.
	 */
	public Bitmap applyEffect(Bitmap bitmap) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		// get pixels
		pixels = BitmapPixels.getPixels(bitmap);

		// The vignette is kept aside as the bottom layer of the DARKEN blend on the last line,
		// while the source goes through the colour steps separately.
		Bitmap base = createVignette();
		base = applyAlpha(base, 100);

		// create new bitmap, fill with color
		Bitmap tintLayer = createTintLayer();

		// blend the source with the tint layer based on multiply algorithm
		Bitmap buf = multiplyBlend(bitmap, tintLayer);
		// Each step takes the previous step's output and returns a new bitmap, so the order here
		// is the order the adjustments stack in.
		buf = applySaturationBrightness(buf);
		buf = applyContrast(buf);
		buf = applyLevels(buf);


		buf = applySepia(buf);

		return blend(base, buf, PorterDuff.Mode.DARKEN);
	}

	private Bitmap createTintLayer() {
        Bitmap tintLayer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The fill is fully opaque (alpha 0xFF), so in the multiply below each source channel is
        // scaled by the fill's matching channel divided by 255, and the result is never brighter
        // than the source.
        tintLayer.eraseColor(0xFFFCF3D6);
        return tintLayer;
    }

    private Bitmap multiplyBlend(Bitmap bitmap,Bitmap tintLayer) {
        // The work is done on a mutable copy, so the caller's bitmap is left as it was.
        Bitmap bmOut = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        // The tint layer is sized from the width and height fields; CLAMP repeats its edge pixels
        // if the drawn rectangle is larger than it.
        BitmapShader shader = new BitmapShader(tintLayer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bmOut);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        return bmOut;
    }

	private Bitmap applySaturationBrightness(Bitmap bitmap) {
		// Reading into the shared pixels field and filtering with the width and height fields
		// means the bitmap passed in must have the same size as the source.
		pixels = BitmapPixels.getPixels(bitmap);

		HsbAdjustFilter saturation = new HsbAdjustFilter();
		saturation.setSaturationShift(-0.03f);
		saturation.setBrightnessShift(0.01f);
		pixels = saturation.filterPixels(pixels, width, height);
		// The row stride is width, so the filtered array must hold exactly width * height pixels.
		bitmap = Bitmap.createBitmap(pixels, 0, width, width, height,
				Bitmap.Config.ARGB_8888);

		return bitmap;
	}

	private Bitmap applyContrast(Bitmap bitmap) {
		pixels = BitmapPixels.getPixels(bitmap);

		BrightnessContrastFilter contrast = new BrightnessContrastFilter();
		contrast.setBrightness(1.2f);
		contrast.setContrast(1.1f);
		pixels = contrast.filterPixels(pixels, width, height);

		// The width is passed as the stride, so the array must hold exactly width *
		// height pixels.
		bitmap = Bitmap.createBitmap(pixels, 0, width, width, height,
				Bitmap.Config.ARGB_8888);

		return bitmap;
	}

	private Bitmap applyLevels(Bitmap bitmap) {
		pixels = BitmapPixels.getPixels(bitmap);
		LevelsFilter levels = new LevelsFilter();
		levels.setInputHigh(0.92f);
		// Both inputs are fractions of the 0..1 range, not 0..255 values.
		levels.setInputLow(0.086f);
		pixels = levels.filterPixels(pixels, width, height);
		bitmap = Bitmap.createBitmap(pixels, 0, width, width, height,
				Bitmap.Config.ARGB_8888);

		return bitmap;
	}

}
