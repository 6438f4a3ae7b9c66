/*
 * Checks the effect pipeline and the filters under it, all on Robolectric. The first test writes a
 * picture to a temporary PNG and opens the editor on it with Start.launch. It then runs EffectTask
 * once for each effect code and reads each result back from the activity's image view. The other
 * tests call levels, curves, brightness and contrast, HSB, grayscale, histogram, convolution and
 * toning directly on one- or two-pixel inputs and compare them with values worked out by hand.
 * Start.launch must run before apply, because apply depends on the paused background executor that
 * launch installs and that Start.settle drains.
 */
package com.velsavel.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.photocollagephotoeditor.birthday.photo.to.video.editor.PCPE_ACT_13;
import com.photocollagephotoeditor.birthday.photo.to.video.editor.R;
import com.photocollagephotoeditor.birthday.photo.to.video.editor.Start;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    /**
     * Gives each test a new directory for the photo file and deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Writes the picture as a PNG file and starts the editor on it. */
    public static PCPE_ACT_13 launch(Bitmap picture, File file) throws Exception {
        // PNG at quality 100 is lossless, so the editor loads exactly the pixels written here.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Start.launch(file);
    }

    /**
     * Throws ClassCastException if the view's drawable is not a BitmapDrawable, so every effect
     * must leave a bitmap in the view.
     */
    public static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Runs one effect code through EffectTask; its dialog shows while the task runs. */
    private static Bitmap apply(PCPE_ACT_13 activity, int code, Bitmap input) {
        new EffectTask(activity, code, input).execute();
        // Idling only the main looper runs the task's pre-execute step while its background work
        // waits in the paused executor, so the dialog can be seen open.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Drains the background work and the result posted back to the main looper; after this the
        // dialog has been dismissed.
        Start.settle();
        assertFalse(dialog.isShowing());
        return shown((ImageView) activity.findViewById(R.id.img_pcpe));
    }

    @Test
    public void eachEffectTypeReachesTheActivity() throws Exception {
        // A bitmap made from an int array is immutable, so setPixel needs a mutable copy. Every
        // channel stays off 0 and 255 except the white corner.
        Bitmap input = FiltersTest.picture(8, 6).copy(Bitmap.Config.ARGB_8888, true);
        // A white pixel has a known sepia result: 255, 255, 238.
        input.setPixel(0, 0, Color.WHITE);
        PCPE_ACT_13 activity = launch(input, folder.newFile("photo.png"));

        Bitmap gray = apply(activity, EffectTask.EffectType.GRAY, input);
        for (int pixel : BitmapPixels.getPixels(gray)) {
            assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
        }
        assertEquals(Color.rgb(255, 255, 238), apply(activity, EffectTask.EffectType.SEPIA, input).getPixel(0, 0));
        // NONE hands back the very bitmap it was given, not a copy.
        assertSame(input, apply(activity, EffectTask.EffectType.NONE, input));
        // Each of these codes must keep the size yet change at least one pixel.
        int[] changed = {EffectTask.EffectType.TONED, EffectTask.EffectType.OVERLAY,
                EffectTask.EffectType.EARLY_BIRD, EffectTask.EffectType.AMARO};
        for (int code : changed) {
            Bitmap result = apply(activity, code, input);
            assertEquals(input.getWidth(), result.getWidth());
            assertEquals(input.getHeight(), result.getHeight());
            assertFalse("code " + code, result.sameAs(input));
        }
    }

    @Test
    public void levelsMapTheInputRangeOntoTheOutputRange() {
        LevelsFilter levels = new LevelsFilter();
        levels.setInputLow(0.2f);
        levels.setInputHigh(0.6f);
        levels.setOutputHigh(0.4f);
        // 51 .. 153 onto 0 .. 102, alpha kept.
        assertEquals(0x80003366, levels.filterPixels(new int[]{0x80336699}, 1, 1)[0]);
        // Equal bounds are widened by one: 127.5 .. 128.5.
        levels.setInputHigh(0.5f);
        levels.setInputLow(0.5f);
        levels.setOutputHigh(1);
        assertEquals(0xff007fff, levels.filterPixels(new int[]{0xff7f8081}, 1, 1)[0]);
    }

    /**
     * Builds a two-knot curve from x0, y0, x1, y1; any arguments after the fourth are ignored.
     */
    private static Curve curve(float... knots) {
        Curve curve = new Curve();
        curve.xs = new float[]{knots[0], knots[2]};
        curve.ys = new float[]{knots[1], knots[3]};
        return curve;
    }

    @Test
    public void curvesForAllChannelsOrEach() {
        CurvesFilter curves = new CurvesFilter();
        int[] pixel = {0xff102030};
        // With no curve set, the pixel passes through unchanged.
        assertEquals(0xff102030, curves.filterPixels(pixel, 1, 1)[0]);
        curves.setCurve(curve(0, 1, 1, 0));
        // The falling line from (0, 1) to (1, 0) inverts each channel, so 0x10 becomes 0xef.
        assertEquals(0xffefdfcf, curves.filterPixels(pixel, 1, 1)[0]);
        curves.setCurves(new Curve[]{curve(0, 1, 1, 0), new Curve(), curve(0, 0.5f, 1, 0.5f)});
        // Red is inverted to 0xef, green on a default Curve keeps 0x20, and blue on the flat 0.5
        // line becomes 0x80.
        assertEquals(0xffef2080, curves.filterPixels(pixel, 1, 1)[0]);
        // Both null and a two-element array must throw IllegalArgumentException; reaching the
        // AssertionError means a wrong count was accepted.
        for (Curve[] wrong : new Curve[][]{null, new Curve[2]}) {
            try {
                curves.setCurves(wrong);
                throw new AssertionError("a curve count other than 1 or 3 was taken");
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void curveInterpolatesBetweenKnotsAndHoldsItsEnds() {
        Curve curve = new Curve();
        curve.xs = new float[]{0.2f, 0.6f, 1};
        curve.ys = new float[]{0.2f, 1, 0.6f};
        // The knots sit at x 51, 153, 255 with y 51, 255, 153. Below the first knot the table
        // holds 51. table[102] lies halfway to the second knot, giving 51 + (255 - 51) / 2 = 153.
        // table[204] lies halfway down toward 153, giving 204.
        int[] table = curve.makeTable();
        assertEquals(51, table[0]);
        assertEquals(51, table[51]);
        assertEquals(153, table[102]);
        assertEquals(255, table[153]);
        assertEquals(204, table[204]);
        assertEquals(153, table[255]);
    }

    @Test
    public void brightnessAndContrast() {
        BrightnessContrastFilter filter = new BrightnessContrastFilter();
        filter.setBrightness(1.2f);
        filter.setContrast(1.1f);
        // Red 0 and blue 255 come out the same; only green moves, from 100 to 119.
        assertEquals(0xff0077ff, filter.filterPixels(new int[]{0xff0064ff}, 1, 1)[0]);
        filter.setBrightness(1);
        filter.setContrast(1);
        // Factors of 1 leave the pixel as it was.
        assertEquals(0xff0064ff, filter.filterPixels(new int[]{0xff0064ff}, 1, 1)[0]);
    }

    @Test
    public void hueSaturationBrightnessClamped() {
        int[] pixel = {Color.argb(0x80, 200, 100, 100)};
        // The pixel 200, 100, 100 has hue 0. Pushing saturation and brightness past their limits
        // clamps them, which gives pure red with the 0x80 alpha kept.
        assertEquals(0x80ff0000, new HsbAdjustFilter(0, 0.8f, 0.5f).filterPixels(pixel, 1, 1)[0]);
        // Pushing both below zero clamps them at 0, which gives black with the alpha still 0x80.
        assertEquals(0x80000000, new HsbAdjustFilter(0, -2, -2).filterPixels(pixel, 1, 1)[0]);
        // A hue of 10 shifted by -29 wraps round to 341 degrees.
        assertEquals(0xffff0050, new HsbAdjustFilter(-29, 0, 0).filterPixels(new int[]{0xffff2b00}, 1, 1)[0]);
        // A hue of 350 shifted by 30 wraps round to 20 degrees.
        assertEquals(0xffff5500, new HsbAdjustFilter(30, 0, 0).filterPixels(new int[]{0xffff002b}, 1, 1)[0]);
    }

    @Test
    public void grayscaleKeepsAlpha() {
        // Red 255 alone becomes gray 76 (0x4c) in all three channels, and the alpha stays 0x80.
        assertEquals(0x804c4c4c, new GrayscaleFilter().filterPixels(new int[]{0x80ff0000}, 1, 1)[0]);
    }

    @Test
    public void histogramStatistics() {
        // Width 2, height 1, offset 0, stride 2: only the black and white pixels are read, so the
        // mean is (0 + 255) / 2 = 127.5.
        Histogram gray = new Histogram(new int[]{0xff000000, 0xffffffff, 0x12345678}, 2, 1, 0, 2);
        assertTrue(gray.isGray());
        assertEquals(127.5f, gray.getMeanValue(), 0);
        assertEquals(0, gray.getMinValue());
        assertEquals(255, gray.getMaxValue());
        assertEquals(1, gray.getFrequency(255));

        // Rows are read at the stride: the 0 at index 1 is passed over.
        Histogram color = new Histogram(new int[]{0xff102030, 0, 0xff405060}, 1, 2, 0, 2);
        // The colour channels differ, so the queries that take no channel return -1.
        assertFalse(color.isGray());
        assertEquals(-1, color.getMeanValue(), 0);
        assertEquals(-1, color.getMinValue());
        // Red reads 0x10 and 0x40, so its mean is (16 + 64) / 2 = 40. Across ALL channels the
        // lowest value is 0x10 = 16 and the highest is 0x60 = 96.
        assertEquals(40, color.getMeanValue(Histogram.RED), 0);
        assertEquals(16, color.getMinValue(Histogram.ALL));
        assertEquals(96, color.getMaxValue(Histogram.ALL));
        assertEquals(1, color.getFrequency(Histogram.BLUE, 0x60));
        // Mean and frequency over ALL, and any query on channel -1, return -1.
        assertEquals(-1, color.getMeanValue(Histogram.ALL), 0);
        assertEquals(-1, color.getFrequency(Histogram.ALL, 0));
        assertEquals(-1, color.getMaxFrequency(-1));

        // With no pixels at all, the per-channel queries return -1.
        Histogram empty = new Histogram(new int[0], 0, 0, 0, 0);
        assertEquals(-1, empty.getMeanValue(Histogram.RED), 0);
        assertEquals(-1, empty.getMinFrequency(Histogram.RED));
    }

    @Test
    public void kernelTakesNearestNeighboursAtTheBorder() {
        Bitmap bm = FiltersTest.pixels(2, Color.rgb(10, 20, 30), Color.rgb(200, 150, 100));
        // Each pixel takes its left neighbour, twice over.
        float[][] left = {{0, 0, 0}, {2, 0, 0}, {0, 0, 0}};
        // At x 0 the left neighbour falls outside, so the nearest pixel, itself, is used: 10, 20,
        // 30 doubled. At x 1 the left neighbour is that same pixel, so the result is the same.
        Bitmap result = Convolution.convolve(bm, left);
        assertEquals(Color.rgb(20, 40, 60), result.getPixel(0, 0));
        assertEquals(Color.rgb(20, 40, 60), result.getPixel(1, 0));
        float[][] right = {{0, 0, 0}, {0, 0, 2}, {0, 0, 0}};
        // Right of x 1 is outside the picture, so 200, 150, 100 is doubled: 400 and 300 clamp at
        // 255, and blue becomes 200.
        assertEquals(Color.rgb(255, 255, 200), Convolution.convolve(bm, right).getPixel(1, 0));
    }

    @Test
    public void tonedAddsDepthTimesEachMultiplier() {
        Bitmap bm = FiltersTest.pixels(2, Color.rgb(100, 100, 100), Color.WHITE);
        // Adds depth 40 times each multiplier: 100 + 35.2 gives 135, 100 + 98 gives 198, 100 +
        // 57.2 gives 157. White stays white because its channels clamp at 255.
        Bitmap result = ToneEffects.tone(bm, 40, 0.88, 2.45, 1.43);
        assertEquals(Color.rgb(135, 198, 157), result.getPixel(0, 0));
        assertEquals(Color.WHITE, result.getPixel(1, 0));
    }
}
