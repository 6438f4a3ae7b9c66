/*
 * Tests the preset effects and the pixel helpers underneath them. Most tests build a tiny bitmap
 * with pixels, run one step and compare exact pixel values worked out by hand. The preset tests
 * only check three things: the result keeps the size, it differs from the input, and the input
 * matches a copy taken before any call. The blend-mode, copy and Bezier tests call PixelUtils and
 * BezierCurve directly on ints, arrays and points.
 */
package com.velsavel.photoeffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    /** A small opaque picture whose channels span neither 0 nor 255. */
    public static Bitmap picture(int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width, y = i / width;
            pixels[i] = Color.rgb(40 + 10 * x, 50 + 8 * y, 100 + 3 * (x + y));
        }
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Colors are in row order and the height is colors.length / width, so any colors beyond a
     * whole number of rows are dropped.
     */
    static Bitmap pixels(int width, int... colors) {
        return Bitmap.createBitmap(colors, 0, width, width, colors.length / width, Bitmap.Config.ARGB_8888);
    }

    private final Bitmap input = picture(16, 12);
    /**
     * An immutable snapshot taken before any step runs, so assertChanged can tell whether a step
     * wrote into input.
     */
    private final Bitmap original = input.copy(Bitmap.Config.ARGB_8888, false);

    private void assertChanged(String name, Bitmap result) {
        assertEquals(name, input.getWidth(), result.getWidth());
        assertEquals(name, input.getHeight(), result.getHeight());
        assertFalse(name + " changed nothing", result.sameAs(original));
        assertTrue(name + " changed its input", input.sameAs(original));
    }

    @Test
    public void everyPresetChangesThePictureAndLeavesItsInput() throws Exception {
        // Looks up each preset by name through reflection and calls it as a static method on
        // input. Numbers 34 and 49 are skipped here; effect49 is called with its extra argument in
        // singleSteps.
        for (int n = 1; n <= 50; n++) {
            if (n != 34 && n != 49) {
                assertChanged("effect" + n, (Bitmap) Presets.class.getMethod("effect" + n, Bitmap.class).invoke(null, input));
            }
        }
    }

    @Test
    public void singleSteps() {
        assertChanged("sharpen", Presets.sharpen(input));
        assertChanged("effect49", Presets.effect49(input, 2));
        assertChanged("effect51", Presets.effect51(input));
        assertChanged("effect52", Presets.effect52(input, -50));
        assertChanged("effect53", Presets.effect53(input, 20));
        assertChanged("effect54", Presets.effect54(input, 20));
        assertChanged("effect55", Presets.effect55(input, 4));
        assertChanged("effect56", Presets.effect56(input));
        assertChanged("effect57", Presets.effect57(input, 100));
        assertChanged("effect58", Presets.effect58(input, 30));
        assertChanged("effect59", Presets.effect59(input));
        assertChanged("effect60", Presets.effect60(input));
        assertChanged("effect61", Presets.effect61(input, 10, -10, 5));
        assertChanged("effect62", Presets.effect62(input, 30));
        // These three return the same object they were given.
        assertSame(input, Presets.effect63(input));
        assertSame(input, Presets.effect64(input));
        assertSame(input, Presets.effect565(input));
    }

    @Test
    public void channelStepsClampAtBothEnds() {
        Bitmap bm = pixels(2, Color.rgb(200, 10, 128), Color.rgb(220, 40, 77));
        // Adding 100 to 200, 10, 128 takes 300 down to 255 and gives 110 and 228. Subtracting 100
        // gives 100, clamps -90 to 0, and gives 28.
        assertEquals(Color.rgb(255, 110, 228), PresetSteps.brightness(bm, 100).getPixel(0, 0));
        assertEquals(Color.rgb(100, 0, 28), PresetSteps.brightness(bm, -100).getPixel(0, 0));
        // Factor 4 around 128.
        assertEquals(Color.rgb(255, 0, 128), PresetSteps.contrast(bm, 100).getPixel(0, 0));
        // 220 + 60 clamps to 255, 40 - 60 clamps to 0, and blue 77 is untouched.
        assertEquals(Color.rgb(255, 0, 77), PresetSteps.addRgb(bm, 60, -60, 0).getPixel(1, 0));
    }

    @Test
    public void levelsMapTheInputRangeAndAutoLevelsStretchIt() {
        // Input 0.2 .. 0.6, that is 51 .. 153, onto 0 .. 255.
        Bitmap bm = pixels(4, Color.rgb(51, 102, 153), Color.rgb(20, 200, 51), Color.rgb(50, 100, 150), Color.rgb(75, 75, 75));
        Bitmap levels = PresetSteps.levels(bm, 60, 0.2f);
        // 102 lies halfway between 51 and 153, so it maps to 127.5, stored as 127. Values below 51
        // or above 153 clamp, as the second pixel shows.
        assertEquals(Color.rgb(0, 127, 255), levels.getPixel(0, 0));
        assertEquals(Color.rgb(0, 255, 0), levels.getPixel(1, 0));
        // Lowest value 20 and highest 200 become 0 and 255.
        Bitmap auto = PresetSteps.autoLevels(bm);
        // (51 - 20) / 180 * 255 = 43.9 gives 43. In the next pixel 42.5, 113.3 and 184.2 give 42,
        // 113 and 184, so fractions are dropped.
        assertEquals(Color.rgb(0, 255, 43), auto.getPixel(1, 0));
        assertEquals(Color.rgb(42, 113, 184), auto.getPixel(2, 0));
    }

    @Test
    public void gradientEndWithZeroAlphaLeavesThePicture() {
        int color = Color.rgb(200, 100, 50);
        // A 1 by 3 column blended from a fully transparent start to opaque black: the top pixel is
        // unchanged, the middle is halfway to black, and the bottom is black.
        Bitmap result = PresetSteps.gradient(pixels(1, color, color, color), 0x0, 0xff000000, 100);
        assertEquals(color, result.getPixel(0, 0));
        assertEquals(Color.rgb(100, 50, 25), result.getPixel(0, 1));
        assertEquals(Color.BLACK, result.getPixel(0, 2));
    }

    @Test
    public void tritonePicksByLevelAndKeepsThePixelAlpha() {
        Bitmap bm = pixels(4, Color.BLACK, Color.rgb(128, 128, 128), Color.WHITE, Color.argb(0x80, 0, 0, 0));
        // Black, mid-gray and white pick the first, second and third colour. The results are
        // opaque although the colours have 0x00 alpha bytes, and the half-transparent pixel keeps
        // 0x80.
        Bitmap result = PresetSteps.tritone(bm, 0x00112233, 0x00445566, 0x778899);
        assertEquals(0xff112233, result.getPixel(0, 0));
        assertEquals(0xff445566, result.getPixel(1, 0));
        assertEquals(0xff778899, result.getPixel(2, 0));
        assertEquals(0x80, Color.alpha(result.getPixel(3, 0)));
    }

    @Test
    public void pixelateTakesEachBlockMeanUpToTheEdge() {
        Bitmap bm = pixels(3, Color.rgb(0, 0, 0), Color.rgb(10, 0, 0), Color.rgb(90, 0, 0),
                Color.rgb(20, 0, 0), Color.rgb(30, 0, 0), Color.rgb(50, 0, 0));
        // Blocks of 2 across a 3 by 2 picture. Columns 0 and 1 average (0 + 10 + 20 + 30) / 4 =
        // 15. The edge column, alone in its block, averages (90 + 50) / 2 = 70.
        Bitmap result = PresetSteps.pixelate(bm, 2);
        int[] expected = {Color.rgb(15, 0, 0), Color.rgb(15, 0, 0), Color.rgb(70, 0, 0),
                Color.rgb(15, 0, 0), Color.rgb(15, 0, 0), Color.rgb(70, 0, 0)};
        assertArrayEquals(expected, BitmapPixels.getPixels(result));
    }

    @Test
    public void blendModesOnKnownValues() {
        int bottom = 0xffc86432, top = 0xff80c864;
        // The first argument is 200, 100, 50 and the second is 128, 200, 100. Multiply drops
        // fractions: 200 * 128 / 255 = 100.4 gives 0x64, 78.4 gives 0x4e, and 19.6 gives 0x13.
        assertEquals(0xff644e13, PixelUtils.combinePixels(bottom, top, PixelUtils.MULTIPLY));
        assertEquals(0xffe4de83, PixelUtils.combinePixels(bottom, top, PixelUtils.SCREEN));
        assertEquals(0xff806432, PixelUtils.combinePixels(bottom, top, PixelUtils.DARKEN));
        assertEquals(0xffc8c864, PixelUtils.combinePixels(bottom, top, PixelUtils.LIGHTEN));
        assertEquals(0xffffff96, PixelUtils.combinePixels(bottom, top, PixelUtils.ADD));
        // Subtract takes the second minus the first, floored at 0: 128 - 200 gives 0, 200 - 100
        // gives 100, and 100 - 50 gives 50.
        assertEquals(0xff006432, PixelUtils.combinePixels(bottom, top, PixelUtils.SUBTRACT));
        assertEquals(0xff486432, PixelUtils.combinePixels(bottom, top, PixelUtils.DIFFERENCE));
        assertEquals(0xffa4964b, PixelUtils.combinePixels(bottom, top, PixelUtils.AVERAGE));
        // NORMAL at full opacity returns the first argument.
        assertEquals(bottom, PixelUtils.combinePixels(bottom, top, PixelUtils.NORMAL));
        // Hue from the top pixel, saturation and value from the bottom; a gray top gives gray.
        assertEquals(0xff3232c8, PixelUtils.combinePixels(bottom, 0xff0000ff, PixelUtils.HUE));
        assertEquals(0xffc8c8c8, PixelUtils.combinePixels(bottom, 0xff808080, PixelUtils.SATURATION));
        // Half opacity: the lighter colour on 128 parts, the top pixel on 127.
        assertEquals(0xffa4c864, PixelUtils.combinePixels(bottom, top, PixelUtils.LIGHTEN, 128));
    }

    @Test
    public void alphaModesAndMask() {
        int bottom = 0x80000000, top = 0xffc86432;
        // The second argument's colour 200, 100, 50 comes out halved to 100, 50, 25, under the
        // first argument's alpha 0x80.
        assertEquals(0x80643219, PixelUtils.combinePixels(bottom, top, PixelUtils.ALPHA_MASK, 10));
        // The second argument's colour comes out unchanged, with the alpha taken from the first
        // argument.
        assertEquals(0x80c86432, PixelUtils.combinePixels(bottom, top, PixelUtils.ALPHA_MULTIPLY, 10));
        assertEquals(0x7f7f7f7f, PixelUtils.combinePixels(bottom, top, PixelUtils.INVERT_ALPHA, 10));
        // Only the masked red of bottom comes through; the rest is top's.
        assertEquals(0xff105060, PixelUtils.combinePixels(0xff102030, 0xff405060, PixelUtils.NORMAL, 255, 0x00ff0000));
    }

    @Test
    public void blockAndRowCopies() {
        int[] source = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        int[] block = new int[4];
        // Arguments are x, y, width, height, row stride and the block. A 2 by 2 block at (1, 1) in
        // a 3-wide grid gives 5, 6, 8, 9.
        PixelUtils.getRect(source, 1, 1, 2, 2, 3, block);
        assertArrayEquals(new int[]{5, 6, 8, 9}, block);
        int[] target = new int[9];
        // Writes the block at column 0, row 1, which is indices 3, 4 and 6, 7.
        PixelUtils.setRect(target, 0, 1, 2, 2, 3, block);
        assertArrayEquals(new int[]{0, 0, 0, 5, 6, 0, 8, 9, 0}, target);
        int[] row = new int[3];
        // Row 2 of a 3-wide grid is indices 6 to 8.
        PixelUtils.getRow(source, 2, 3, row);
        assertArrayEquals(new int[]{7, 8, 9}, row);
        // Row 0 overwrites indices 0 to 2 and leaves the rest as setRect left them.
        PixelUtils.setRow(target, 0, 3, row);
        assertArrayEquals(new int[]{7, 8, 9, 5, 6, 0, 8, 9, 0}, target);
    }

    @Test
    public void bezierTable() {
        // Control points spaced evenly on the diagonal from 0 to 1023 give the identity table, one
        // entry for each x from 0 to 1023.
        int[] table = new BezierCurve(new PointF(0, 0), new PointF(341, 341), new PointF(682, 682),
                new PointF(1023, 1023)).makeTable();
        for (int i = 0; i < 1024; i++) {
            assertEquals(i, table[i]);
        }
        try {
            // The curve reaches x 2000, which lies past the end of the table, so makeTable throws.
            new BezierCurve(new PointF(0, 0), new PointF(0, 0), new PointF(2000, 0), new PointF(2000, 0)).makeTable();
            throw new AssertionError("an x past the table was stored");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
