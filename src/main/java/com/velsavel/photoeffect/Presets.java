/*
 * Builds named photo effects by nesting calls to PresetSteps: each preset is one expression whose
 * innermost call runs first on the input bitmap, and each outer call receives the previous result.
 * The one-call methods effect51 to effect62 each forward to a single PresetSteps operation, and
 * several composite presets call them (and effect60) instead of PresetSteps directly. effect15 and
 * effect23 build two branches from the same input and merge them with screen or multiply. The
 * class keeps no fields, so each effect depends only on its arguments.
 */
package com.velsavel.photoeffect;

import android.graphics.Bitmap;

public class Presets {
	
	
	    
	 // Applies a 3x3 sharpening convolution kernel.
	 public static Bitmap sharpen(Bitmap bm)
	 {
			 // A cross-shaped kernel: centre 5, the four edge neighbours -1, corners 0. The
			 // weights add up to 1, so for a uniform patch of value v the weighted sum is 5v - 4v
			 // = v.
			 float[][] kernel = {
			      { 0.0f,-1.0f, 0.0f,}, {-1.0f,5.0f,-1.0f}, { 0.0f,-1.0f, 0.0f,}	
			      };
	
			      
			  return Convolution.convolve(bm,  kernel);
			    
	 }
	 
	 
	 /**
	  * Holds no state; every effect is a static method, so an instance is never needed to call
	  * one.
	  */
	 public Presets() {
	    
	    }
	 
	 /**
	  * Nested calls run innermost first: brightness with 40, then saturation with -70, then
	  * soften with 2. Reordering them changes the result.
	  */
	 public static Bitmap effect1(Bitmap bm)
	 {
	 return PresetSteps.soften(PresetSteps.saturation(PresetSteps.brightness(bm, 40), -70), 2);
	 }
	
	 public static Bitmap effect2(Bitmap bm)
	 {
		 
		// The same three-step pattern as effect1 but in a different order: grayscale first,
		// brightness last.
		return  PresetSteps.brightness(
				 PresetSteps.soften(
						  PresetSteps.grayscale(bm), 2), 40); 
	
     }
	/**
	 * Contrast 40 runs first, then saturation -40 on the contrasted result.
	 */
	public static Bitmap effect3(Bitmap bm){

		return PresetSteps.saturation(
				PresetSteps.contrast(bm, 40), -40);
	}

    /**
     * Innermost first: addRgb -50, -50, -80, brightness 10, contrast -30, then vignette 125. No
     * other preset here passes 125 to vignette.
     */
    public static Bitmap effect5(Bitmap bm){
	 return PresetSteps.vignette(
				PresetSteps.contrast(
						PresetSteps.brightness(
								PresetSteps.addRgb(bm, -50, -50, -80), 10), -30), 125);
	 }    

    
	public static Bitmap effect4(Bitmap bm){
		
	 	// gradient takes two ARGB colours and an int; here the first colour is 0x0, which has
	 	// zero alpha.
	 	return PresetSteps.gradient(
				PresetSteps.addRgb(
						PresetSteps.brightness(
								PresetSteps.gamma(bm, 20), 50), -100, -40, 0), 0x0, 0xff7800ff,  76);
	}
	
	/**
	 * gradient gets 0x0 and opaque black with 76, between two addRgb calls. The outer addRgb
	 * changes only the blue argument, by 30, before brightness 30.
	 */
	public static Bitmap effect7(Bitmap bm){
	 	return PresetSteps.brightness(
				PresetSteps.addRgb(
						PresetSteps.gradient(
								PresetSteps.addRgb(bm, -50, -50, 30), 0x0, 0xff000000,  76), 0x0, 0x0, 30), 30);
	}
    
	/**
	 * Calls the local sharpen rather than a PresetSteps step, so this preset also depends on
	 * Convolution. Soften 1 follows the sharpen, then vignette 191.
	 */
	public static Bitmap effect6(Bitmap bm){
		
			 return PresetSteps.vignette(
					 PresetSteps.soften(
							 sharpen(
									 PresetSteps.addRgb(
									 PresetSteps.contrast(bm, 2), -20, -20, 5)), 1), 191);
	  }
  
   
	/**
	 * The third adjustHsb argument is 0.0f in every adjustHsb call in this class; only the first
	 * two vary, here 30 and 0.016667f.
	 */
	public static Bitmap effect8(Bitmap bm) {
		
		     return PresetSteps.vignette(
		    		 PresetSteps.addRgb(
		    				 PresetSteps.adjustHsb(
		    				 bm, 30, 0.016667f, 0.0f), 15, -11, -10), 191);
		 
	}
	
	public static Bitmap effect9(Bitmap bm) {

		return PresetSteps.vignette(
				PresetSteps.addRgb(bm, 20, 17, -15), 191);
	}
    
	
	/**
	 * The first stage is gradient on the raw input with 0xffff76c0, 0 and 26. addRgb -9, -11, 15,
	 * brightness 75 and grain 10 follow, and grayscale runs after all of these colour steps, just
	 * before vignette 191.
	 */
	public static Bitmap effect10(Bitmap bm) {
		
		        return PresetSteps.vignette(
		    		   PresetSteps.grayscale(
		    				   PresetSteps.grain( 
		    						   PresetSteps.brightness(
		    						   PresetSteps.addRgb(
		    						   PresetSteps.gradient(bm, 0xffff76c0, 0, 26),-9, -11, 15), 75), 10)), 191); 
    }	
   
	/**
	 * brightness 40 runs first, then adjustHsb with -29f as its first argument, then grain 5.
	 */
	public static Bitmap effect11(Bitmap bm) {
		
	   return PresetSteps.grain(
			   PresetSteps.adjustHsb(
					   PresetSteps.brightness(bm, 40), -29f, 0.0f,0.0f),5);
	}
	
	
	/**
	 * autoLevels runs first, so the fixed offsets that follow (addRgb -6, 15, 21, brightness 50,
	 * adjustHsb 25, grain 6) act on its output rather than on the raw input.
	 */
	public static Bitmap effect12(Bitmap bm) {
		
	  return PresetSteps.grain(
                             PresetSteps.adjustHsb(
                             PresetSteps.brightness(
                           		PresetSteps.addRgb
                             (PresetSteps.autoLevels(bm), -6, 15, 21), 50),25, 0.0f, 0.0f), 6);
}

	/**
	 * Grain 2 is added right after contrast 7, so addRgb -4, 30, 10, brightness 10, soften 1 and
	 * vignette 191 all act on the grained image.
	 */
	public static Bitmap effect13(Bitmap bm) {
		
		   return PresetSteps.vignette(
				   PresetSteps.soften(
						   PresetSteps.brightness(
								   PresetSteps.addRgb(
										   PresetSteps.grain(
												   PresetSteps.contrast(bm, 7), 2), -4, 30, 10), 10),1),191); 
   }
	
	/**
	 * Single step: the result is exactly what autoLevels returns for the input.
	 */
	public static Bitmap effect14(Bitmap bm) {
		
		         return PresetSteps.autoLevels(bm );
		
   }
	
	public static Bitmap effect15(Bitmap bm) {
		
		         // Both branches start from the original bm, not from each other's output.
		         // screen receives two bitmaps derived independently from the same source.
		         return PresetSteps.screen(PresetSteps.saturation(PresetSteps.brightness(bm, 60), -20),PresetSteps.contrast(bm, -50));
		
   }
	
	
	/**
	 * Innermost first: autoLevels, brightness 13, addRgb 4, -21, 8, gamma 10, brightness 8, addRgb
	 * -4, -21, -30, adjustHsb 44, 0.056111f, brightness 26, vignette 191. Brightness is applied
	 * three times, so reordering any of these calls changes which shifts the gamma and HSB steps
	 * see.
	 */
	public static Bitmap effect16(Bitmap bm) {
		
		         return PresetSteps.vignette(PresetSteps.brightness(
		        		 PresetSteps.adjustHsb(
		        				 PresetSteps.addRgb(
		        				 PresetSteps.brightness(
		        				 PresetSteps.gamma(
		        				 PresetSteps.addRgb(
		        				 PresetSteps.brightness(
		        				 PresetSteps.autoLevels(bm), 13), 4, -21, 8), 10), 8),-4, -21, -30), 44.0f, 0.056111f, 0.0f), 26), 191);
  }
	
	/**
	 * addRgb 0, 0, -52 changes only the blue argument before vignette 191.
	 */
	public static Bitmap effect17(Bitmap bm) {

		return PresetSteps.vignette(
				PresetSteps.addRgb(bm, 0, 0, -52), 191);
		
	}
	
	public static Bitmap effect18(Bitmap bm) {
		
		   return PresetSteps.vignette(
				   PresetSteps.addRgb(
						   PresetSteps.adjustHsb(bm, 8, 0.023f, 0.0f), 27,-26, 5), 191); 
  }
	
	/**
	 * adjustHsb 9, 0.019f, then gamma -8, brightness 10, vignette 191. gamma gets a negative value
	 * only here; every other gamma call in this class passes a positive one.
	 */
	public static Bitmap effect19(Bitmap bm) {
		
	return PresetSteps.vignette(PresetSteps.brightness(
			PresetSteps.gamma(
			PresetSteps.adjustHsb(bm, 9, 0.019f, 0.0f), -8), 10), 191);
	}
	/**
	 * addRgb -68, 25, -25 runs first, then effect60 (gainRgb 0, 0, 0.7f), saturation -50 and
	 * vignette 191.
	 */
	public static Bitmap effect20(Bitmap bm) {

		return PresetSteps.vignette(
				PresetSteps.saturation(effect60(PresetSteps.addRgb(bm, -68, 25, -25)), -50), 191);
	}

	public static Bitmap effect21(Bitmap bm) {

		return PresetSteps.adjustHsb(
				PresetSteps.addRgb(bm, 56, 0, -27), 7, 0.011f, 0.0f);
	}
	
	public static Bitmap effect22(Bitmap bm) {
		
		return PresetSteps.vignette(
 			   PresetSteps.soften(
 					  PresetSteps.adjustHsb(bm, 14, 0.024f, 0.0f), 1), 191); 
    }
	
	/**
	 * Two branches from the same bm: effect60 of the input, and saturation -30 of contrast -10 of
	 * the input. multiply combines them and vignette takes 0x66, which is 102.
	 */
	public static Bitmap effect23(Bitmap bm) {
		
		return PresetSteps.vignette(
				PresetSteps.multiply(effect60(bm),  
	              PresetSteps.saturation(PresetSteps.contrast(bm, -10), -30)), 0x66);
	}
	
	public static Bitmap effect25(Bitmap bm) {
	
				
			 PresetSteps.levels(bm, 92, 1.13f);  
			 return PresetSteps.adjustHsb(PresetSteps.addRgb(bm, -6, 14, 7), 7, 0.0f, 0.0f);

	}
	
	/**
	 * levels gets 92 as its int argument in every call in this class; only the float varies, 0.09f
	 * in this preset.
	 */
	public static Bitmap effect24(Bitmap bm) {
		
		 return PresetSteps.addRgb(PresetSteps.levels(PresetSteps.gradient(bm, 0xffffc290, 0x0, 25),92, 0.09f), 0, 15, 0);
}
	
	public static Bitmap effect26(Bitmap bm) {
		
		return  PresetSteps.adjustHsb(PresetSteps.levels(
				PresetSteps.brightness(
				PresetSteps.gamma(bm, 15), 50), 92, 0.065f), 30, 0.0f, 0.0f);
	}
	
	public static Bitmap effect27(Bitmap bm) {
		
	     return  PresetSteps.grain(
	    		 PresetSteps.soften(
	    				 PresetSteps.brightness(
	    						 PresetSteps.adjustHsb(
	    								 PresetSteps.addRgb(
	    								 PresetSteps.levels(bm, 92, 0.065f), 0, 0, 14), 8, 0.0f, 0.0f), 11),1),2);
	}

	/**
	 * levels is applied twice around addRgb -60, -32, 44: 0.0045f inside and 0.01124f outside.
	 * Brightness 80 runs before both.
	 */
	public static Bitmap effect28(Bitmap bm) {
		
		return PresetSteps.levels(
		       PresetSteps.addRgb(
		       PresetSteps.levels(
		       PresetSteps.brightness(bm, 80), 92, 0.0045f), -60, -32, 44), 92, 0.01124f);	
	}
	
	/**
	 * Innermost first: gamma 10, brightness 12, gradient with one colour twice at 30, addRgb 0, 0,
	 * 30, brightness -11, addRgb 13, 18, -7, adjustHsb -10f, 0.01f, addRgb 0, 20, 0, then vignette
	 * 191.
	 */
	public static Bitmap effect29(Bitmap bm) {
				
			   return PresetSteps.vignette(
		       PresetSteps.addRgb(
			   PresetSteps.adjustHsb(
		       PresetSteps.addRgb(effect53(effect61(
		       PresetSteps.gradient(effect53(effect58(bm, 10), 12), 0xffe0cb67, 0xffe0cb67, 30), 0, 0, 30),-11), 13, 18, -7), -10f, 0.01f, 0.0f),0, 20, 0), 191);
		
	}
	
	public static Bitmap effect30(Bitmap bm) {
		
		PresetSteps.gradient(bm, 0xff8400ff,  0xff8400ff, 51);
		// This gradient gets the same colour twice, 0xfff6ddad, with 26. gamma 10, brightness -11,
		// addRgb -7, 9, 21 and adjustHsb 8 follow.
		return  PresetSteps.adjustHsb(PresetSteps.addRgb(effect53(effect58(
				PresetSteps.gradient(bm, 0xfff6ddad,  0xfff6ddad, 26), 10), -11), -7, 9, 21), 8, 0.0f, 0.0f);
	   
    }
	
	
	public static Bitmap effect31(Bitmap bm) {
		
		// contrast -30, levels 0.0012f, addRgb 30, 15, 21, brightness 25, then a second addRgb 0,
		// 0, 8 and vignette 191.
		return PresetSteps.vignette(
				
				PresetSteps.addRgb(effect53(
				PresetSteps.addRgb(PresetSteps.levels(
				PresetSteps.contrast(bm, -30), 92, 0.0012f), 30, 15, 21), 25), 0, 0, 8), 191);
	}
    
	public static Bitmap effect32(Bitmap bm) {
		
		return PresetSteps.adjustHsb(
				
				effect53(effect58(PresetSteps.levels(
				PresetSteps.addRgb(bm, 20, 5, 8), 92, 0.0016f), 5), 10), 2, 0.09f, 0.0f);			
	}
	

	public static Bitmap effect33(Bitmap bm) {
				
		 // gamma 10 and brightness 10 run before levels. The gradient follows, and effect62
		 // applies contrast -26 to the gradient's output.
		 return PresetSteps.vignette(
			    PresetSteps.addRgb(effect62(
				PresetSteps.gradient(PresetSteps.levels(
		    	effect53(effect58(bm, 10), 10), 92, 0.0084f), 0xffeddd9e,  0xffeddd9e, 26), -26), 0, -22, 0), 0x66);
		
	}
	
	public static Bitmap effect36(Bitmap bm) {
		  
			PresetSteps.addRgb(bm, 0, 0, 25);
			// gamma 11 and brightness 10 on bm, then addRgb 0, 15, 6 and vignette 0x66.
			return PresetSteps.vignette(
			PresetSteps.addRgb(effect53(effect58(bm, 11), 10), 0, 15, 6), 0x66);
		 
	}
	public static Bitmap effect35(Bitmap bm) { 
		
		
		// vignette gets 0x0 here, the smallest value passed to it in this class. Contrast -50 runs
		// first, and two gradient calls are stacked: the first with one colour twice, the second
		// with two different colours.
		return PresetSteps.vignette(
				
				effect53(effect58(PresetSteps.gradient(PresetSteps.gradient(
				PresetSteps.addRgb(PresetSteps.levels(
				effect62(bm, -50), 92, 0.006f), 20, 20, 30), 
				0xff152b5d,  0xff152b5d, 26), 0xff290a59, 0xffff7c00, 26), 24), 36), 0x0);
	}
	

	public static Bitmap effect37(Bitmap bm) {
				
		// effect37, effect38 and effect39 all start with gradient at 77 and end with vignette
		// 0x99, which is 153. They differ in the colours and in the brightness or gamma steps
		// between.
		return PresetSteps.vignette(effect53(
				PresetSteps.gradient(bm, 0xffff7200,  0xffff7200, 77), 30), 0x99);
	}

	public static Bitmap effect38(Bitmap bm) { 
		
		return PresetSteps.vignette(effect53(
				PresetSteps.gradient(bm, 0xff0a00b2,0xffff0000, 77), 25), 0x99);
	}
	
	public static Bitmap effect39(Bitmap bm) {
				
		return PresetSteps.vignette(effect53(effect58(
				PresetSteps.gradient(bm, 0xffe10019,  0xff00601b, 77), 10), 10), 0x99);
   	}
	
	public static Bitmap effect40(Bitmap bm) {
		return PresetSteps.vignette(
		       PresetSteps.gradient(
		       PresetSteps.gradient(bm, 0xff57ada2, 0xff57ada2, 38), 
		       0xff001d2f,  0xff57b581, 26), 0x99);
		
	}
	public static Bitmap effect41(Bitmap bm) {
		
		 // Here vignette runs before brightness 29; in every other preset vignette is the
		 // outermost call. So the brightness change also acts on the vignette's output.
		 return effect53(PresetSteps.vignette(effect58(
				PresetSteps.gradient(bm, 0xff940c06,  0xff940c06, 63), 21), 0x99), 29);
	}
	
    public static Bitmap effect42(Bitmap bm) {
		// effect42 and effect43 differ only in the first step (brightness vs contrast,
		// both with -10); the gainRgb call is identical.
		return PresetSteps.gainRgb(effect53(bm, -10), 0.0f, 0.5f, 0.0f);
	}
	
	public static Bitmap effect43(Bitmap bm) { 
		
		return PresetSteps.gainRgb(effect62(bm, -10), 0.0f, 0.5f, 0.0f);
	}
	
    public static Bitmap effect44(Bitmap bm) {
		// Innermost first: brightness 40, saturation -40, grayscale, then gainRgb 0.4f, 0, 0 on
		// the grayscale result.
		return PresetSteps.gainRgb(
				effect51(effect52(effect53(bm, 40), -40)),
				0.4f, 0.0f, 0.0f);
	}
	public static Bitmap effect45(Bitmap bm) {
	         // Six hex digits parse to a value with a zero top byte, e.g. "002066" gives 0x002066.
	         // These colours therefore carry no alpha, unlike the 0xff... literals used elsewhere.
	         return PresetSteps.tritone(bm, Integer.parseInt("002066", 16), Integer.parseInt("3A6A82", 16),
				Integer.parseInt("FFFFFF", 16));

	}
	
	public static Bitmap effect46(Bitmap bm) { 
		  
		return PresetSteps.tritone(bm, Integer.parseInt("ff00cc", 16),
				Integer.parseInt("ffff33", 16), Integer.parseInt("ffff00", 16));
		  

	}
	public static Bitmap effect47(Bitmap bm) {
		
		         return PresetSteps.tritone(bm, Integer.parseInt("0000ff", 16),
		Integer.parseInt("ff0033", 16), Integer.parseInt("ff6600", 16));
		
	}
	
	public static Bitmap effect48(Bitmap bm) {

		return PresetSteps.tritone(bm, Integer.parseInt("000000", 16),
				Integer.parseInt("ea190a", 16), Integer.parseInt("ffff00", 16));
	}
	
	public static Bitmap effect49(Bitmap bm,int passes) {
	     // passes is passed straight through as soften's int argument with no range
	     // check.
	     return PresetSteps.soften(bm,  passes);
	
   }
	
	public static Bitmap effect50(Bitmap bm) {
		
		// grainTexture is sized from bm's own width and height, so overlay receives two bitmaps of
		// equal size. The chain then runs sCurve, sepia, levels 0.086f and grayscale, with
		// gradient 0xff888888, 0xff000000 at 100 last.
		return PresetSteps.gradient(
				
				PresetSteps.grayscale(
						
				PresetSteps.levels(
				PresetSteps.sepia(
				PresetSteps.sCurve(
				PresetSteps.overlay(bm, PresetSteps.
						grainTexture(bm.getWidth(), bm.getHeight()))))
				, 92, 0.086f)), 0xff888888,0xff000000, 100);
	}
	
	/**
	 * The one-line effect5x and effect6x methods below are single-call forwards. The composite
	 * effects above rely on them having exactly these mappings.
	 */
	public static 	Bitmap effect51(Bitmap bm){	return PresetSteps.grayscale(bm);}

	public static Bitmap effect52(Bitmap bm, int value) {
		return PresetSteps.saturation(bm, value);
	}
	
	public static 	Bitmap effect53(Bitmap bm, int value){ 
		 return PresetSteps.brightness(bm, value);
	    }
		
	public static 	Bitmap effect54(Bitmap bm, int amount){ 
		return PresetSteps.grain(bm, amount);
		
	   }
	public static Bitmap effect55(Bitmap bm, int size) {
		return PresetSteps.pixelate(bm, size);
	}
	
	public static Bitmap effect56(Bitmap bm) {
		return PresetSteps.invert(bm);
		
	}
	
	public static Bitmap effect57(Bitmap bm, int threshold) {
		return PresetSteps.solarize(bm, threshold);
	}
	
	public static Bitmap effect58(Bitmap bm, int value) {  
		return PresetSteps.gamma(bm, value);
	}

	public static Bitmap effect59(Bitmap bm) {
		// posterize always gets 50; callers cannot pass another value.
		return PresetSteps.posterize(bm, 50);
	}

	public static Bitmap effect60(Bitmap bm) {
		// Fixed arguments (0, 0, 0.7f). Changing them also changes effect20 and effect23, which
		// call this method.
		return PresetSteps.gainRgb(bm, 0.0f, 0.0f, 0.7f);
	}
	
	/**
	 * Arguments go in red, green, blue order; effect29 calls it with 0, 0, 30.
	 */
	public static Bitmap effect61(Bitmap bm, int red, int green, int blue) {
		
		   return PresetSteps.addRgb(bm, red, green, blue);
	    }
    
	public static Bitmap effect62(Bitmap bm, int value) {
		return PresetSteps.contrast(bm, value);
	}
	
		/**
		 * Returns the same instance it was given, not a copy, so a caller that modifies the result
		 * also modifies its input.
		 */
		public static Bitmap effect63(Bitmap bm) { 
		
		return bm;
   	    }
	
	
    
		/**
		 * Also returns the input itself, like effect63 and effect565.
		 */
		public static Bitmap effect64(Bitmap bm) { 
		
		return bm;
	   }
	
		public static Bitmap effect565(Bitmap bm) { 
		
        return bm;
	   }

		
}
