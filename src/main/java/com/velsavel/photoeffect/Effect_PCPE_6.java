package com.velsavel.photoeffect;

/**
 * Builds per-channel histograms and statistics of packed RGB pixels. Alpha is ignored.
 */
public class Effect_PCPE_6 {

    public static final int int_heightd = 0; // Red
    public static final int int_heightc = 1; // Green
    public static final int int_heighta = 2; // Blue
    public static final int int_heightb = 3; // All channels

    protected int[][] int_heighte = null;
    protected int int_heightl = 0;

    protected boolean int_heightf = true;

    protected int[] int_heightk = null;
    protected int[] int_heighth = null;
    protected int[] int_heightj = null;
    protected int[] int_heightg = null;
    protected float[] int_heighti = null;

    /**
     * Reads height rows of width pixels, each starting at offset + row * stride, so stride may
     * exceed width.
     */
    public Effect_PCPE_6(int pixels[], int width, int height, int offset, int stride) {
        int_heighte = new int[3][256];
        int_heightk = new int[4];
        int_heighth = new int[4];
        int_heightj = new int[3];
        int_heightg = new int[3];
        int_heighti = new float[3];

        // This is zero when width or height is 0. The checked getters then return -1, and the mean
        // below becomes NaN (0/0 in float).
        int_heightl = width * height;

        int pixel, red, index, green, blue;
        int i, j;

        int_heightf = true;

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
                int_heighte[int_heightd][red]++;
                int_heighte[int_heightc][green]++;
                int_heighte[int_heighta][blue]++;

                j++;
            }
        }

        // Check if the counts are the same for all channels:
        for (i = 0; i < 256; i++) {
            // int_heightf stays true only when the red, green and blue histograms are identical,
            // as in a gray image.
            if (!(int_heighte[int_heightd][i] == int_heighte[int_heightc][i] && int_heighte[int_heightc][i] == int_heighte[int_heighta][i])) {
                int_heightf = false;
                break;
            }
        }

        // Now we can finally start computing the statistics:
        for (j = 0; j < 3; j++) {
            for (i = 0; i < 256; i++) {
                if (int_heighte[j][i] > 0) {
                    // Lowest value with any pixels. It stays 0 for an empty histogram.
                    int_heightk[j] = i;
                    break;
                }
            }

            for (i = 255; i >= 0; i--) {
                if (int_heighte[j][i] > 0) {
                    // Highest value with any pixels. It stays 0 for an empty histogram.
                    int_heighth[j] = i;
                    break;
                }
            }

            int_heightj[j] = Integer.MAX_VALUE;
            int_heightg[j] = 0;

            for (i = 0; i < 256; i++) {
                // Minimum count over all 256 bins, so it is 0 whenever any value is absent.
                int_heightj[j] = Math.min(int_heightj[j], int_heighte[j][i]);
                int_heightg[j] = Math.max(int_heightg[j], int_heighte[j][i]);

                // Sums value times count. Dividing by the pixel count below gives the mean; pixels
                // 0 and 255 give 127.5.
                int_heighti[j] += (int_heighte[j][i] * i);
            }

            int_heighti[j] /= int_heightl;
        }

        // All channels: overall min/max over the RGB channels:
        int_heightk[int_heightb] = Math.min(Math.min(int_heightk[int_heightd], int_heightk[int_heightc]), int_heightk[int_heighta]);
        int_heighth[int_heightb] = Math.max(Math.max(int_heighth[int_heightd], int_heighth[int_heightc]), int_heighth[int_heighta]);
    }

    public boolean boolean_a() {
        return int_heightf;
    }

    public int boolean_2() {
        return int_heightl;
    }

    /**
     * Returns number of pixels for the specified value.
     */
    public int boolean_3(int value) {
        // Getters without a channel argument report red only, and only when all three channels
        // match; otherwise they return -1.
        if (int_heightl <= 0 || !int_heightf || value < 0 || value > 255) {
            return -1;
        }

        return int_heighte[int_heightd][value];
    }

    /**
     * Returns number of pixels for the specified value.
     */
    public int boolean_4(int j, int count) {
        // Accepts channels 0..2 only, so int_heightb (3) is rejected here.
        if (int_heightl < 1 || j < int_heightd || j > int_heighta || count < 0 || count > 255) {
            return -1;
        }

        return int_heighte[j][count];
    }

    public int boolean_5() {
        if (int_heightl <= 0 || !int_heightf) {
            return -1;
        }

        return int_heightj[int_heightd];
    }

    /**
     * Returns the minimum pixels count along the whole value range.
     */
    public int boolean_6(int j) {
        if (int_heightl < 1 || j < int_heightd || j > int_heighta) {
            return -1;
        }

        return int_heightj[j];
    }

    public int boolean_7() {
        if (int_heightl <= 0 || !int_heightf) {
            return -1;
        }

        return int_heightg[int_heightd];
    }

    /**
     * Returns the maximum pixels count along the whole value range.
     */
    public int boolean_8(int value) {
        if (int_heightl < 1 || value < int_heightd || value > int_heighta) {
            return -1;
        }

        return int_heightg[value];
    }

    public int boolean_9() {
        if (int_heightl <= 0 || !int_heightf) {
            return -1;
        }

        return int_heightk[int_heightd];
    }

    public int boolean_10(int channel) {
        // No range check here. int_heightb (3) gives the overall minimum, and 4 or more throws.
        return int_heightk[channel];
    }

    public int boolean_11() {
        if (int_heightl <= 0 || !int_heightf) {
            return -1;
        }

        return int_heighth[int_heightd];
    }

    public int boolean_12(int channel) {
        // No range check here. int_heightb (3) gives the overall maximum, and 4 or more throws.
        return int_heighth[channel];
    }

    public float boolean_13() {
        if (int_heightl <= 0 || !int_heightf) {
            return -1;
        }

        return int_heighti[int_heightd];
    }

    public float boolean_14(int channel) {
        if (int_heightl <= 0 || channel < int_heightd || channel > int_heighta) {
            return -1;
        }

        return int_heighti[channel];
    }

    /**
     * Leaves the arrays null and the count 0. The checked getters return -1, while boolean_10 and
     * boolean_12 throw NullPointerException.
     */
    public Effect_PCPE_6() {
    }
}
