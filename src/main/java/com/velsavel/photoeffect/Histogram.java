package com.velsavel.photoeffect;

/**
 * Builds per-channel histograms and statistics of packed RGB pixels. Alpha is ignored.
 */
public class Histogram {

    public static final int RED = 0; // Red
    public static final int GREEN = 1; // Green
    public static final int BLUE = 2; // Blue
    public static final int ALL = 3; // All channels

    protected int[][] histogram = null;
    protected int numSamples = 0;

    protected boolean isGray = true;

    protected int[] minValue = null;
    protected int[] maxValue = null;
    protected int[] minFrequency = null;
    protected int[] maxFrequency = null;
    protected float[] mean = null;

    /**
     * Reads height rows of width pixels, each starting at offset + row * stride, so stride may
     * exceed width.
     */
    public Histogram(int pixels[], int width, int height, int offset, int stride) {
        histogram = new int[3][256];
        minValue = new int[4];
        maxValue = new int[4];
        minFrequency = new int[3];
        maxFrequency = new int[3];
        mean = new float[3];

        // This is zero when width or height is 0. The checked getters then return -1, and the mean
        // below becomes NaN (0/0 in float).
        numSamples = width * height;

        int pixel, red, index, green, blue;
        int i, j;

        isGray = true;

        for (i = 0; i < height; i++) {
            j = 0;
            index = offset + i * stride;

            while (j < width) {
                pixel = pixels[index++];

                // Extract RGB values:
                red = (pixel >> 16) & 0xFF;
                green = (pixel >> 8) & 0xFF;
                blue = pixel & 0xFF;

                // Increment histogram bins:
                histogram[RED][red]++;
                histogram[GREEN][green]++;
                histogram[BLUE][blue]++;

                j++;
            }
        }

        // Check if the counts are the same for all channels:
        for (i = 0; i < 256; i++) {
            // isGray stays true only when the red, green and blue histograms are identical,
            // as in a gray image.
            if (!(histogram[RED][i] == histogram[GREEN][i] && histogram[GREEN][i] == histogram[BLUE][i])) {
                isGray = false;
                break;
            }
        }

        // Now we can finally start computing the statistics:
        for (j = 0; j < 3; j++) {
            for (i = 0; i < 256; i++) {
                if (histogram[j][i] > 0) {
                    // Lowest value with any pixels. It stays 0 for an empty histogram.
                    minValue[j] = i;
                    break;
                }
            }

            for (i = 255; i >= 0; i--) {
                if (histogram[j][i] > 0) {
                    // Highest value with any pixels. It stays 0 for an empty histogram.
                    maxValue[j] = i;
                    break;
                }
            }

            minFrequency[j] = Integer.MAX_VALUE;
            maxFrequency[j] = 0;

            for (i = 0; i < 256; i++) {
                // Minimum count over all 256 bins, so it is 0 whenever any value is absent.
                minFrequency[j] = Math.min(minFrequency[j], histogram[j][i]);
                maxFrequency[j] = Math.max(maxFrequency[j], histogram[j][i]);

                // Sums value times count. Dividing by the pixel count below gives the mean; pixels
                // 0 and 255 give 127.5.
                mean[j] += (histogram[j][i] * i);
            }

            mean[j] /= numSamples;
        }

        // All channels: overall min/max over the RGB channels:
        minValue[ALL] = Math.min(Math.min(minValue[RED], minValue[GREEN]), minValue[BLUE]);
        maxValue[ALL] = Math.max(Math.max(maxValue[RED], maxValue[GREEN]), maxValue[BLUE]);
    }

    public boolean isGray() {
        return isGray;
    }

    public int getNumSamples() {
        return numSamples;
    }

    /**
     * Returns number of pixels for the specified value.
     */
    public int getFrequency(int value) {
        // Getters without a channel argument report red only, and only when all three channels
        // match; otherwise they return -1.
        if (numSamples <= 0 || !isGray || value < 0 || value > 255) {
            return -1;
        }

        return histogram[RED][value];
    }

    /**
     * Returns number of pixels for the specified value.
     */
    public int getFrequency(int channel, int value) {
        // Accepts channels 0..2 only, so ALL (3) is rejected here.
        if (numSamples < 1 || channel < RED || channel > BLUE || value < 0 || value > 255) {
            return -1;
        }

        return histogram[channel][value];
    }

    public int getMinFrequency() {
        if (numSamples <= 0 || !isGray) {
            return -1;
        }

        return minFrequency[RED];
    }

    /**
     * Returns the minimum pixels count along the whole value range.
     */
    public int getMinFrequency(int channel) {
        if (numSamples < 1 || channel < RED || channel > BLUE) {
            return -1;
        }

        return minFrequency[channel];
    }

    public int getMaxFrequency() {
        if (numSamples <= 0 || !isGray) {
            return -1;
        }

        return maxFrequency[RED];
    }

    /**
     * Returns the maximum pixels count along the whole value range.
     */
    public int getMaxFrequency(int channel) {
        if (numSamples < 1 || channel < RED || channel > BLUE) {
            return -1;
        }

        return maxFrequency[channel];
    }

    public int getMinValue() {
        if (numSamples <= 0 || !isGray) {
            return -1;
        }

        return minValue[RED];
    }

    public int getMinValue(int channel) {
        // No range check here. ALL (3) gives the overall minimum, and 4 or more throws.
        return minValue[channel];
    }

    public int getMaxValue() {
        if (numSamples <= 0 || !isGray) {
            return -1;
        }

        return maxValue[RED];
    }

    public int getMaxValue(int channel) {
        // No range check here. ALL (3) gives the overall maximum, and 4 or more throws.
        return maxValue[channel];
    }

    public float getMeanValue() {
        if (numSamples <= 0 || !isGray) {
            return -1;
        }

        return mean[RED];
    }

    public float getMeanValue(int channel) {
        if (numSamples <= 0 || channel < RED || channel > BLUE) {
            return -1;
        }

        return mean[channel];
    }

    /**
     * Leaves the arrays null and the count 0. The checked getters return -1, while getMinValue and
     * getMaxValue throw NullPointerException.
     */
    public Histogram() {
    }
}
