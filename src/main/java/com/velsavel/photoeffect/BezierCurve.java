/*
 * Samples a cubic Bezier curve into a 1024-entry lookup table that maps a rounded x coordinate to
 * a rounded y coordinate. makeTable steps the parameter through i/1024, and storePoint evaluates
 * each sample and writes it into the table. With these basis functions the curve sits at end when
 * the parameter is 0 and approaches start as it nears 1.
 */
package com.velsavel.photoeffect;

import android.graphics.PointF;

public class BezierCurve {

    private PointF start;
    private PointF control1;
    private PointF control2;
    private PointF end;
    private int size;

    public BezierCurve(PointF start, PointF control1, PointF control2, PointF end) {
        this.start = start;
        this.control1 = control1;
        this.control2 = control2;
        this.end = end;
        this.size = 1024;
    }

    public int[] makeTable() {
        // Create array to hold bezier curve values
        int[] table = new int[size];

        for (int i = 0; i < size; i++) {
            storePoint(i, table);
        }

        return table;
    }

    private void storePoint(float param, int[] table) {
        // Get point on bezier curve at param / size ([0, 1))
        PointF point = pointAt(param / size);

        // Every x coordinate must round into 0..1023 or this throws
        // ArrayIndexOutOfBoundsException; x values no sample reaches stay 0, and a later sample
        // that rounds to the same x overwrites the earlier one.
        table[Math.round(point.x)] = Math.round(point.y);
    }

    private PointF pointAt(float param) {
        float x = this.curveX(param);
        float y = this.curveY(param);

        PointF point = new PointF();
        point.x = x;
        point.y = y;

        return point;
    }

    private float curveX(float param) {
        return start.x * bernstein0(param) + control1.x * bernstein1(param)
                + control2.x * bernstein2(param) + end.x * bernstein3(param);
    }

    private float curveY(float param) {
        return start.y * bernstein0(param) + control1.y * bernstein1(param)
                + control2.y * bernstein2(param) + end.y * bernstein3(param);
    }

    // Bernstein basis function for a cubic curve:
    private float bernstein0(float param) {
        return param * param * param;
    }

    /**
     * At param 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125, and for any param they sum
     * to 1.
     */
    private float bernstein1(float param) {
        return 3 * param * param * (1 - param);
    }

    private float bernstein2(float param) {
        return 3 * param * (1 - param) * (1 - param);
    }

    private float bernstein3(float param) {
        return (1 - param) * (1 - param) * (1 - param);
    }

}
