package com.velsavel.photoeffect;

/**
 * Maps each colour channel of a pixel through its own 256-entry table and keeps alpha.
 */
public abstract class TableFilter extends PointFilter {

    protected int[] rTable; // red
    protected int[] gTable; // green
    protected int[] bTable; // blue
    // True while the tables match the settings.
    protected boolean initialized = false;

    protected abstract void initialize();

    public int filterRGB(int x, int y, int rgb) {
        if (!initialized) {
            initialize();
        }
        return (rgb & 0xFF000000)
                | (rTable[(rgb >> 16) & 0xFF] << 16)
                | (gTable[(rgb >> 8) & 0xFF] << 8)
                | bTable[rgb & 0xFF];
    }
}
