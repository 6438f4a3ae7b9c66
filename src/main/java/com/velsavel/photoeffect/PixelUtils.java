/*
 * Static helpers for packed 0xAARRGGBB pixels: clamping channel values, interpolating, averaging
 * brightness, comparing colours within a tolerance, blending two pixels by a numbered mode, and
 * copying rows or rectangles between flat row-major arrays. combinePixels splits both pixels into
 * channels, applies the mode and then mixes by opacity. The HSV modes use two static scratch
 * arrays, and the dissolve mode uses one static Random, all shared by every call.
 */
package com.velsavel.photoeffect;

import android.graphics.Color;

import java.util.Random;

public class PixelUtils {
	
	public static final int NORMAL = 0; // normal
	public static final int COPY = 1; // copy
	public static final int DARKEN = 2; // darken
	public static final int LIGHTEN = 3; // lighten
	public static final int ADD = 4; // add
	public static final int SUBTRACT = 5; // subtract
	public static final int DIFFERENCE = 6; // difference
	public static final int MULTIPLY = 7; // multiply
	public static final int HUE = 8; // hue
	public static final int SATURATION = 9; // saturation
	public static final int VALUE = 10; // value
	public static final int HUE_SATURATION = 11; // hue and saturation
	public static final int SCREEN = 12; // screen
	public static final int AVERAGE = 13; // average
	public static final int OVERLAY = 14; // overlay
	public static final int FILL_WHITE = 15; // fill white
	public static final int ALPHA_BLEND = 16; // alpha blend
	public static final int DISSOLVE = 17; // dissolve
	public static final int ALPHA_MASK = 18; // alpha mask
	public static final int ALPHA_MULTIPLY = 19; // alpha multiply
	public static final int INVERT_ALPHA = 20; // invert alpha
	
    private static Random random = new Random();
    
    private static final float[] hsvA = new  float[3];
    private static final float[] hsvB = new  float[3];
    
    /**
     * Limits a channel value to 0..255, for example -12 becomes 0 and 300 becomes 255.
     */
    public static int clamp(int c) {
    	if (c < 0)
    		return 0;
    	if (c > 255)
    		return 255;
    	return c;
    }
    
    public static int interpolate(int v1, int v2, float amount) {
        // For example, v1 100, v2 200 and amount 0.25 give 125. Amounts outside 0..1 extrapolate
        // and are then clamped, and the cast truncates toward zero.
        return clamp ((int) (v1 + (v2 - v1) * amount) );
    }
    
    public static int brightness(int rgb) {
    	// Integer mean of red, green and blue with alpha ignored, for example pure red gives 255 /
    	// 3 = 85.
    	return (((rgb >> 16) & 0xFF) + ((rgb >> 8) & 0xFF) + (rgb & 0xFF)) / 3;
    }
    
	public static boolean nearColors(int c1, int c2, int tolerance) {
		int r = (c1 >> 16) & 0xFF;
		int g = (c1 >> 8) & 0xFF;
		int b = c1 & 0xFF;
		int r2 = (c2 >> 16) & 0xFF;
		int g2 = (c2 >> 8) & 0xFF;
		int b2 = c2 & 0xFF;
		
		// Each of the three channels must differ by at most the tolerance (inclusive). Alpha is
		// not compared.
		return Math.abs(r-r2) <= tolerance && Math.abs(g-g2) <= tolerance && Math.abs(b-b2) <= tolerance;
	}
	
	

    public static int combinePixels(int bottom, int top, int mode) {
    	return combinePixels(bottom, top, mode, 255);
    }
    
    
    public static int combinePixels(int bottom, int top, int mode, int opacity, int mask) {
    	// Only the bits set in mask come from combining the masked bottom with top; every bit
    	// outside mask is taken straight from top.
    	return (top&~mask)|combinePixels(bottom&mask, top, mode, opacity);
    }
    
    /*
     * Blend two pixels with a certain mode and opacity.
     * 
     * Parameters:
     * 		bottom		The colour currently on the pixel
     * 		top			The colour being drawn on the pixel
     * 		mode		The blend mode
     * 		opacity		The blend opacity (0-255)
     */
	public static int combinePixels(int bottom, int top, int mode, int opacity)
	{
		if (mode == NORMAL)
    	{

    	}		
		else
		{
    		int a1 = (bottom >> 24) & 0xff;
    		int r1 = (bottom >> 16) & 0xff;
    		int g1 = (bottom >> 8) & 0xff;
    		int b1 = (bottom) & 0xff;
    		int a2 = (top >> 24) & 0xff;
    		int r2 = (top >> 16) & 0xff;
    		int g2 = (top >> 8) & 0xff;
    		int b2 = (top) & 0xff;
    
    		// Modes not listed here, such as COPY, keep the bottom channels and go straight to the
    		// opacity mix below.
    		switch (mode) {
    			case DARKEN:
    				r1 = Math.min(r1,r2);
    				g1 = Math.min(g1,g2);
    				b1 = Math.min(b1,b2);
    				break;
    			case LIGHTEN:
    				r1 = Math.max(r1,r2);
    				g1 = Math.max(g1,g2);
    				b1 = Math.max(b1,b2);
    				break;
    			case ADD:
    				r1 = clamp(r1+r2);
    				g1 = clamp(g1+g2);
    				b1 = clamp(b1+b2);
    				break;
    			case SUBTRACT:
    				// Bottom is subtracted from top, floored at 0, for example bottom 100 and top
    				// 60 give 0.
    				r1 = clamp(r2-r1);
    				g1 = clamp(g2-g1);
    				b1 = clamp(b2-b1);
    				break;
    			case DIFFERENCE:
    				r1 = clamp(Math.abs(r1-r2));
    				g1 = clamp(Math.abs(g1-g2));
    				b1 = clamp(Math.abs(b1-b2));
    				break;
    			case MULTIPLY:
    				// For example, 128 * 128 / 255 gives 64.
    				r1 = clamp(r1*r2/255);
    				g1 = clamp(g1*g2/255);
    				b1 = clamp(b1*b2/255);
    				break;
    			case HUE:
    			case SATURATION:
    			case VALUE:
    			case HUE_SATURATION:
    				Color.RGBToHSV(r2, g2, b2, hsvA);
    				Color.RGBToHSV(r1, g1, b1, hsvB);
    
    				switch (mode) {
    					case HUE:
    						hsvB[0] = hsvA[0];
    						break;
    					case SATURATION:
    						hsvB[1] = hsvA[1];
    						break;
    					case VALUE:
    						hsvB[2] = hsvA[2];
    						break;
    					case HUE_SATURATION:
    						hsvB[0] = hsvA[0];
    						hsvB[1] = hsvA[1];
    						break;
    				}
    				// Only r, g and b are read back from the HSV result, so the bottom pixel's
    				// alpha in a1 is kept.
    				bottom = Color.HSVToColor(hsvB);
            		r1 = (bottom >> 16) & 0xff;
            		g1 = (bottom >> 8) & 0xff;
            		b1 = (bottom) & 0xff;
            		break;
    			case SCREEN:
    				// For example, 100 and 100 give 255 - 155 * 155 / 255 = 255 - 94 = 161.
    				r1 = 255 - (255 - r1) * (255 - r2) / 255;
    				g1 = 255 - (255 - g1) * (255 - g2) / 255;
    				b1 = 255 - (255 - b1) * (255 - b2) / 255;
    				break;
    			case AVERAGE:
    				r1 = (r1 + r2) / 2;
    				g1 = (g1 + g2) / 2;
    				b1 = (b1 + b2) / 2;
    				break;
    			case OVERLAY:
    				// The screen and multiply results are weighted by the bottom value. For 100
    				// and 100: (161 * 100 + 155 * 39) / 255 = 86.
    				r1 = ( (255 - (255 - r1) * (255 - r2) / 255) * r1 + (255 - r1) * (r1 * r2 / 255) ) / 255;
    				g1 = ( (255 - (255 - g1) * (255 - g2) / 255) * g1 + (255 - g1) * (g1 * g2 / 255) ) / 255;
    				b1 = ( (255 - (255 - b1) * (255 - b2) / 255) * b1 + (255 - b1) * (b1 * b2 / 255) ) / 255;
    				break;
    			
    			
    			
    			case FILL_WHITE:
    				r1 = g1 = b1 = 255;
    				break;
    			
    			// the alpha of the bottom pixel determines the chance that the top colour goes through
    			case DISSOLVE:
    				// A random byte from 0 to 255 is compared with a1, so bottom alpha 255 always
    				// takes the top colour and alpha 0 takes it only when the byte is 0.
    				if ( (random.nextInt() & 0xff) <= a1 ) {
    					r1 = r2;
    					g1 = g2;
    					b1 = b2;
    				}
    				break;
    			
    			// scales the top colour and alpha by the bottom alpha (opacity does not matter)
    			case ALPHA_MASK:
    				r1 = clamp(r2*a1/255);
    				g1 = clamp(g2*a1/255);
    				b1 = clamp(b2*a1/255);
    				a1 = clamp(a2*a1/255);
    				return (a1<<24) | (r1<<16) | (g1<<8) | b1;
    			// multiplies both alphas and keeps the top colour (opacity does not matter)
    			case ALPHA_MULTIPLY:
    				a1 = (a1 * a2 / 255);
    				return (a1<<24) | (r2<<16) | (g2<<8) | b2;
    			// this inverts the alpha channel (opacity does not matter)
    			case INVERT_ALPHA:
    				a1 = 255-a1;
    				// The inverted alpha is also written into all three colour channels, so the
    				// result is a grey level.
    				return (a1<<24) | (a1<<16) | (a1<<8) | a1;
    		}
    		// Fast path: full opacity over a fully opaque bottom returns the blended channels as
    		// they are.
    		if ( opacity == 255 && a1 == 255 ) {
    			return (a1<<24) | (r1<<16) | (g1<<8) | b1;
    		} else {
    			a1 = (a1*opacity/255);
    			// a1 becomes the blended colour's weight and a3 is top's share of what remains.
    			// For example, opacity 128 with both alphas 255 gives a1 128 and a3 127, so red =
    			// (r1 * 128 + r2 * 127) / 255 and alpha = 255.
    			int a3 = (255-a1)*a2/255;
    			r1 = clamp((r1*a1+r2*a3)/255);
    			g1 = clamp((g1*a1+g2*a3)/255);
    			b1 = clamp((b1*a1+b2*a3)/255);
    			a1 = clamp(a1+a3);
    			return (a1<<24) | (r1<<16) | (g1<<8) | b1;
    		}
    		
		}
		// Only NORMAL reaches this line, and it returns the bottom pixel unchanged.
		return bottom;
    }
    
	
	public static void getRect(int[] source, int x, int y, int width, int height, int sourceWidth, int[] target) {
		int i=0;
		// Copies a width-by-height block starting at (x, y) from a source with sourceWidth columns
		// into target, packed row after row. The block must lie inside the source and target must
		// hold width * height entries; there is no clipping.
		for (int yy=y; yy<y+height; yy++) {
			for (int xx=x; xx<x+width; xx++) {
				target[i] = source[yy*sourceWidth+xx];
				i++;
			}
		}
	}
	
	
	/**
	 * The inverse of getRect: writes a packed block back into the rectangle at (x, y).
	 */
	public static void setRect(int[] target, int x, int y, int width, int height, int targetWidth, int[] source) {
		int i=0;
		for (int yy=y; yy<y+height; yy++) {
			for (int xx=x; xx<x+width; xx++) {
				target[yy*targetWidth+xx] = source[i];
				i++;
			}
		}
	}
	
	
	public static void setRow(int[] target, int row, int rowWidth, int[] colors) {
		for (int x=0; x<rowWidth; x++) {
			// Row r starts at index r * rowWidth, so target and colors must have room for that
			// row.
			target[x+row*rowWidth] = colors[x];
		}
	}
	
	
	public static void getRow(int[] source, int row, int rowWidth, int[] colors) {
		for (int x=0; x<rowWidth; x++) {
			colors[x] = source[x+row*rowWidth];
		}
	}
	
}
