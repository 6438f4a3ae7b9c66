package com.velsavel.photoeffect;

import android.graphics.Rect;

/**
 * Template for region filters: filterPixels sets up both rectangles, then hands on the pixels.
 */
public abstract class RegionFilter {
	
  protected Rect originalRect;
  protected Rect transformedRect;

	public int[] filterPixels(int[] pixels, int width, int height) {
    originalRect = new Rect(0, 0, width, height);
    transformedRect = new Rect(0, 0, width, height);
    // Subclasses may shrink transformedRect here; originalRect always stays the full image.
    transformRect(transformedRect);
    return processPixels(width, height, pixels, transformedRect);
  }
	
	protected void transformRect(Rect rect) {}

	protected abstract int[] processPixels(int width, int height, int[] pixels,Rect rect);

}
