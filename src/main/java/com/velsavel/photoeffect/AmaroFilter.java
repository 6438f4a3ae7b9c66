package com.velsavel.photoeffect;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;

/**
 * Amaro filter: builds per-channel tone curves, applies them to the pixels, then blends the result
 * over the layer returned by createVignette.
 */
public class AmaroFilter extends BaseFilter {
	
	private final String filterName = "Amaro";
	
	@SuppressLint("NewApi")
	public Bitmap applyEffect(Bitmap bitmap) {
		// The size fields are set before any helper runs, because the pixel array is read back
		// with width as the row stride.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		// get pixels
		pixels = BitmapPixels.getPixels(bitmap);
		pixels = createCurves().filterPixels(pixels, width, height);
		layer = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		
		// PorterDuff.Mode.OVERLAY exists only from API 11, so older devices fall back to MULTIPLY.
		Bitmap buf = createVignette();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
			return blend(buf, layer, PorterDuff.Mode.OVERLAY);
		else
			return blend(buf, layer, PorterDuff.Mode.MULTIPLY);
	}
	
	
	/**
	 * Builds a curve adjuster with one knot set per channel, in the order red, green, blue.
	 */
	private CurvesFilter createCurves() {
		CurvesFilter curvesFilter = new CurvesFilter();
		
		Curve[] channels = new Curve[3];
		
		
		Curve redKnots  = new Curve();
		Curve greenKnots  = new Curve();
		Curve blueKnots  = new Curve();
		
		channels[0]= redKnots ;
		channels[1]= greenKnots ;
		channels[2]= blueKnots ;
		
		// Both arrays of a channel must have the same length, since the loop below indexes ys by
		// xs.length.
		redKnots .ys = new float[]{26,43,64,114,148,177,193,202,208,218,229,241,251};
		
		redKnots .xs = new float[]{0,15,32,65,83,109,127,146,170,195,215,234,255};
		
		//convert from 0..255 to 0f..1f
		for(int i=0;i<redKnots.xs.length;i++){
			// Same as dividing by 255: 255 becomes 1.0 and 26 becomes about 0.102.
			redKnots.xs[i] = redKnots.xs[i]*100f/255f/100f;
			redKnots.ys[i] = redKnots.ys[i]*100f/255f/100f;
		}
		
		
		greenKnots .ys = new float[]{0,32,72,123,147,188,205,210,222,224,235,246,255};
		

		greenKnots .xs = new float[]{0,26,49,72,89,115,147,160,177,189,215,234,255};
		

		//convert from 0..255 to 0f..1f
		for(int i=0;i<greenKnots.xs.length;i++){
			greenKnots.xs[i] = greenKnots.xs[i]*100f/255f/100f;
			greenKnots.ys[i] = greenKnots.ys[i]*100f/255f/100f;
		}
		
		
		blueKnots.ys = new float[]{29,72,124,147,162,175,184,189,195,203,216,237,247};
		
		blueKnots.xs = new float[]{1,30,57,74,87,108,130,152,172,187,215,239,255};
		
		//convert from 0..255 to 0f..1f
		for(int i=0;i<blueKnots.xs.length;i++){
			blueKnots.xs[i] = blueKnots.xs[i]*100f/255f/100f;
			blueKnots.ys[i] = blueKnots.ys[i]*100f/255f/100f;
		}
		
		
		curvesFilter.setCurves(channels);
		
		return curvesFilter;
	}
	
}
