package com.velsavel.photoeffect;

public class CurvesFilter extends TableFilter {

    private Curve[] curves = new Curve[1];

    public CurvesFilter() {
        super();

        // Replaces the one-element default, so a new instance holds three separate per-channel
        // curves.
        curves = new Curve[3];
        curves[0] = new Curve();
        curves[1] = new Curve();
        curves[2] = new Curve();
    }

    @Override
    protected void initialize() {
        // Setters clear initialized and this sets it, so it marks whether bTable, gTable and
        // rTable match the current curves.
        initialized = true;

        // With one curve, all three channel fields share the same table.
        if (curves.length == 1) {
            // Single-channel
            rTable =
                    gTable =
                            bTable = curves[0].makeTable();
        } else {
            // Multi-channel
            rTable = curves[0].makeTable();
            gTable = curves[1].makeTable();
            bTable = curves[2].makeTable();
        }
    }

    /**
     * Sets a single curve, for all RGB color channels.
     */
    public void setCurve(Curve curve) {
        // Takes the curve as given, with no null check, unlike setCurves.
        curves = new Curve[1];
        curves[0] = curve;

        initialized = false;
    }

    /**
     * Sets the curves, either to a single; the master curve for all RGB color
     * channels, or three curves - one for each RGB color channel.
     */
    public void setCurves(Curve[] curves) {
        if (curves == null || (curves.length != 1 && curves.length != 3)) {
            throw new IllegalArgumentException(
                    "Curves must be length 1 or 3");
        }

        // Keeps the caller's array itself, so later edits to it, by the caller or through
        // getCurves, change these curves.
        this.curves = curves;
        initialized = false;
    }

    public Curve[] getCurves() {
        return curves;
    }

    public String toString() {
        return "Colors/Curves...";
    }
}
