package com.velsavel.photoeffect;

/**
 * One tone curve: knots in 0..1, xs the inputs and ys the outputs, in rising order of xs.
 */
public class Curve {

    public float[] xs = {0, 1};
    public float[] ys = {0, 1};

    /**
     * A 256-entry table of 0..255, interpolated in straight lines between the knots. Inputs
     * before the first knot or past the last one take that knot's output.
     */
    public int[] makeTable() {
        int[] table = new int[256];
        int knot = 0;
        for (int i = 0; i < 256; i++) {
            float x = i / 255f;
            while (knot < xs.length - 2 && x > xs[knot + 1]) {
                knot++;
            }
            float y;
            if (x <= xs[0]) {
                y = ys[0];
            } else if (x >= xs[xs.length - 1]) {
                y = ys[ys.length - 1];
            } else {
                float span = xs[knot + 1] - xs[knot];
                y = span <= 0 ? ys[knot + 1] : ys[knot] + (ys[knot + 1] - ys[knot]) * (x - xs[knot]) / span;
            }
            table[i] = PixelUtils.clamp(Math.round(y * 255));
        }
        return table;
    }
}
