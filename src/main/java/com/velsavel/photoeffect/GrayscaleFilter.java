/*
 * Turns each pixel gray by a weighted sum of its red, green and blue, keeping alpha.
 */
package com.velsavel.photoeffect;

public class GrayscaleFilter extends PointFilter {

    public GrayscaleFilter() {
        super();

        // Always enabled
        enabled = true;
    }

    public int filterRGB(int x, int y, int rgb) {
        // Keep the alpha channel
        int alpha = (rgb & 0xFF000000);
        int red = ((rgb >> 16) & 0xFF);
        int green = ((rgb >> 8) & 0xFF);
        int blue = (rgb & 0xFF);

        // Use NTSC conversion formula.
        int gray = ((77 * red + 151 * green + 28 * blue) >> 8);

        // The weights add up to 256, so the shift divides by 256: white gives 255*256 >> 8 = 255.
        return alpha | (gray << 16) | (gray << 8) | gray;
    }

    public String toString() {
        return "Colors/Grayscale";
    }
}
