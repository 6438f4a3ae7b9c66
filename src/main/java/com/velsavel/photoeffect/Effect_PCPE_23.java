package com.velsavel.photoeffect;

import android.graphics.Rect;

/**
 * Template for region filters. r3 sets up both rectangles and then delegates the pixel work.
 */
public abstract class Effect_PCPE_23 {
	
  protected Rect reactiona;
  protected Rect reactionb;

	public int[] r3(int[] typepixels, int w, int h) {
		int width = w;
    int height = h;
    reactiona = new Rect(0, 0, width, height);
    reactionb = new Rect(0, 0, width, height);
    // Subclasses may shrink reactionb here; reactiona always stays the full image.
    reactionc(reactionb);
    return processPixels(width, height, typepixels, reactionb);
  }
	
	protected void reactionc(Rect rect) {}

	protected abstract int[] processPixels(int width, int height, int[] typepixels,Rect rect);

}
