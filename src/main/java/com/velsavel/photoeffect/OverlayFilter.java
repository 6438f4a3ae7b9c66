/*
 * Produces a stylized image by blending a grayscale version of the source over a tone-curved
 * version of it. applyEffect stores the source size in inherited width and height fields, then
 * each helper turns the source into pixels through the shared pixels field, filters them and
 * rebuilds an ARGB_8888 bitmap. blendOverlay then paints the grayscale layer through a shader onto
 * a copy of the curves layer, using a Porter-Duff blend mode.
 */
package com.velsavel.photoeffect;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;

public class OverlayFilter extends BaseFilter {

	public Bitmap applyEffect(Bitmap src) {
		// Both helpers read these fields when rebuilding bitmaps, so they must be set before
		// either helper runs.
		width = src.getWidth();
		height = src.getHeight();
		// Order matters because each helper overwrites the shared pixels field, so grayLayer is
		// fully built before the tone curves reuse it.
		Bitmap grayLayer = applyGrayscale(src);
		Bitmap curvesLayer = applyToneCurves(src);
		// The grayscale layer becomes the shader painted on top, and the curves layer is the base
		// underneath.
		return blendOverlay(grayLayer, curvesLayer);
	}

	/**
	 * 应用曲线调整
	 */
	private Bitmap applyToneCurves(Bitmap source) {
		pixels = BitmapPixels.getPixels(source);
		CurvesFilter curvesFilter = new CurvesFilter();
		Curve[] curves = new Curve[3];
		Curve curve1 = new Curve();
		Curve curve2 = new Curve();
		Curve curve3 = new Curve();
		curves[0] = curve1;
		curves[1] = curve2;
		curves[2] = curve3;
		// The points are given on a 0–255 scale; the loop below maps them to 0–1, e.g. 47 becomes
		// 47/255 ≈ 0.184 and 62 becomes ≈ 0.243.
		curve1.xs = new float[] { 0.0f, 47.0f, 206.0f, 255.0f };
		curve1.ys = new float[] { 0.0f, 62.0f, 189.0f, 255.0f };

		// 坐标归一化到 0~1
		for (int i = 0; i < curve1.ys.length; i++) {
			// Multiplying by 100 and dividing by 100 cancel out, so this is just a division by
			// 255.
			curve1.ys[i] = curve1.ys[i] * 100 / 255.0f / 100;
			curve1.xs[i] = curve1.xs[i] * 100 / 255.0f / 100;
		}
		curve2.xs = new float[] { 0.0f, 61.0f, 199.0f, 255.0f };
		curve2.ys = new float[] { 0.0f, 75.0f, 187.0f, 255.0f };
		for (int i = 0; i < curve2.ys.length; i++) {
			curve2.ys[i] = curve2.ys[i] * 100 / 255.0f / 100;
			curve2.xs[i] = curve2.xs[i] * 100 / 255.0f / 100;
		}
		curve3.xs = new float[] { 0.0f, 66.0f, 191.0f, 255.0f };
		curve3.ys = new float[] { 0.0f, 58.0f, 200.0f, 255.0f };
		for (int i = 0; i < curve3.ys.length; i++) {
			curve3.ys[i] = curve3.ys[i] * 100 / 255.0f / 100;
			curve3.xs[i] = curve3.xs[i] * 100 / 255.0f / 100;
		}
		curvesFilter.setCurves(curves);
		pixels = curvesFilter.filterPixels(pixels, width, height);
		// pixels must hold width × height values, read row by row with a stride of width.
		return Bitmap.createBitmap(pixels, 0, width, width,
				height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * 用 GrayscaleFilter 处理图像副本的像素
	 */
	private Bitmap applyGrayscale(Bitmap source) {
		Bitmap bm = source.copy(Bitmap.Config.ARGB_8888, true);
		GrayscaleFilter filter = new GrayscaleFilter();
		pixels = BitmapPixels.getPixels(bm);
		pixels = filter.filterPixels(pixels, width, height);
		return Bitmap.createBitmap(pixels, 0, width, width,
				height, Bitmap.Config.ARGB_8888);
	}

	// 画笔混合模式
	@SuppressLint("NewApi")
	protected Bitmap blendOverlay(Bitmap colorBitmap, Bitmap baseBitmap) {
		// The canvas draws into this mutable copy, so baseBitmap is left unchanged and is returned
		// to nobody.
		Bitmap copy = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
		} else {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		}
		// With CLAMP, if colorBitmap is smaller than baseBitmap, its edge pixels fill the rest.
		paint.setShader(new BitmapShader(colorBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		Canvas canvas = new Canvas();
		canvas.setBitmap(copy);
		canvas.drawBitmap(baseBitmap, 0, 0, null);// 绘图
		// The rectangle spans the whole base, so every base pixel is blended with the shader.
		canvas.drawRect(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight(), paint);// 区域填着
		return copy;
	}

}
