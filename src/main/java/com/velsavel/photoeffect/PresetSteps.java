package com.velsavel.photoeffect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.Random;

/**
 * The steps that the presets of Presets are made of. Each returns a new ARGB_8888 bitmap of the
 * input's size and leaves its input as it was; alpha is kept and channels are clamped to 0..255.
 */
public class PresetSteps {

    private static Random random = new Random();

    // Runs a pixel filter over the bitmap's pixels, as EarlyBirdFilter does.
    private static Bitmap filter(Bitmap bm, PointFilter filter) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int[] pixels = filter.filterPixels(BitmapPixels.getPixels(bm), width, height);
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    // Maps each colour channel through its own 256-entry table.
    private static Bitmap tables(Bitmap bm, final int[] red, final int[] green, final int[] blue) {
        return filter(bm, new TableFilter() {
            @Override
            protected void initialize() {
                rTable = red;
                gTable = green;
                bTable = blue;
                initialized = true;
            }
        });
    }

    /**
     * Auto levels: the lowest and highest value over all channels are stretched to 0..255.
     */
    public static Bitmap autoLevels(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int[] pixels = BitmapPixels.getPixels(bm);
        Histogram histogram = new Histogram(pixels, width, height, 0, width);
        return levels(pixels, width, height, histogram.getMinValue(Histogram.ALL) / 255f,
                histogram.getMaxValue(Histogram.ALL) / 255f);
    }

    // Runs a LevelsFilter with the given input range through filterPixels over the pixels.
    private static Bitmap levels(int[] pixels, int width, int height, float low, float high) {
        LevelsFilter levels = new LevelsFilter();
        levels.setInputLow(low);
        levels.setInputHigh(high);
        pixels = levels.filterPixels(pixels, width, height);
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Brightness: value added to R, G and B.
     */
    public static Bitmap brightness(Bitmap bm, int value) {
        return addRgb(bm, value, value, value);
    }

    /**
     * Each value added to its own channel.
     */
    public static Bitmap addRgb(Bitmap bm, int red, int green, int blue) {
        int[][] table = new int[3][256];
        int[] offset = {red, green, blue};
        for (int c = 0; c < 3; c++) {
            for (int i = 0; i < 256; i++) {
                table[c][i] = PixelUtils.clamp(i + offset[c]);
            }
        }
        return tables(bm, table[0], table[1], table[2]);
    }

    /**
     * Posterize: each channel taken down to a multiple of step.
     */
    public static Bitmap posterize(Bitmap bm, int step) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = i - i % step;
        }
        return tables(bm, table, table, table);
    }

    /**
     * Channel gain: each channel times (1 + its fraction).
     */
    public static Bitmap gainRgb(Bitmap bm, float red, float green, float blue) {
        int[][] table = new int[3][256];
        float[] gain = {red, green, blue};
        for (int c = 0; c < 3; c++) {
            for (int i = 0; i < 256; i++) {
                table[c][i] = PixelUtils.clamp((int) (i * (1 + gain[c])));
            }
        }
        return tables(bm, table[0], table[1], table[2]);
    }

    /**
     * Gamma: 255 * (c / 255) ^ (1 + value / 100), so a positive value darkens the mid-tones.
     */
    public static Bitmap gamma(Bitmap bm, int value) {
        int[] table = new int[256];
        double power = 1 + value / 100.0;
        for (int i = 0; i < 256; i++) {
            table[i] = PixelUtils.clamp((int) Math.round(255 * Math.pow(i / 255.0, power)));
        }
        return tables(bm, table, table, table);
    }

    /**
     * Solarize: channels above the threshold become 255 - c.
     */
    public static Bitmap solarize(Bitmap bm, int threshold) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = i > threshold ? 255 - i : i;
        }
        return tables(bm, table, table, table);
    }

    /**
     * Negative: 255 - c for each channel.
     */
    public static Bitmap invert(Bitmap bm) {
        return solarize(bm, -1);
    }

    /**
     * Pixelate: each size x size block takes its mean colour.
     */
    public static Bitmap pixelate(Bitmap bm, int size) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int[] pixels = BitmapPixels.getPixels(bm);
        int[] block = new int[size * size];
        for (int y = 0; y < height; y += size) {
            for (int x = 0; x < width; x += size) {
                int w = Math.min(size, width - x);
                int h = Math.min(size, height - y);
                int count = w * h;
                PixelUtils.getRect(pixels, x, y, w, h, width, block);
                long a = 0, r = 0, g = 0, b = 0;
                for (int i = 0; i < count; i++) {
                    a += (block[i] >>> 24);
                    r += (block[i] >> 16) & 0xFF;
                    g += (block[i] >> 8) & 0xFF;
                    b += block[i] & 0xFF;
                }
                int mean = (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                for (int i = 0; i < count; i++) {
                    block[i] = mean;
                }
                PixelUtils.setRect(pixels, x, y, w, h, width, block);
            }
        }
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Grain: one random offset in -amount..amount added to all three channels of each pixel.
     */
    public static Bitmap grain(Bitmap bm, final int amount) {
        return filter(bm, new PointFilter() {
            @Override
            public int filterRGB(int x, int y, int rgb) {
                int offset = random.nextInt(2 * amount + 1) - amount;
                return (rgb & 0xFF000000)
                        | (PixelUtils.clamp(((rgb >> 16) & 0xFF) + offset) << 16)
                        | (PixelUtils.clamp(((rgb >> 8) & 0xFF) + offset) << 8)
                        | PixelUtils.clamp((rgb & 0xFF) + offset);
            }
        });
    }

    /**
     * Saturation: 1 + value / 100, so a negative value desaturates.
     */
    public static Bitmap saturation(Bitmap bm, int value) {
        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(1 + value / 100f);
        paint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
        canvas.drawBitmap(bm, 0, 0, paint);
        return bitmap;
    }

    public static Bitmap grayscale(Bitmap bm) {
        return ToneEffects.grayscale(bm);
    }

    /**
     * Soften: passes rounds of a 3x3 mean.
     */
    public static Bitmap soften(Bitmap bm, int passes) {
        float ninth = 1 / 9f;
        float[][] kernel = {{ninth, ninth, ninth}, {ninth, ninth, ninth}, {ninth, ninth, ninth}};
        Bitmap bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        for (int i = 0; i < passes; i++) {
            bitmap = Convolution.convolve(bitmap, kernel);
        }
        return bitmap;
    }

    /**
     * Hue (in degrees), saturation and brightness shifts.
     */
    public static Bitmap adjustHsb(Bitmap bm, float hue, float saturation, float brightness) {
        return filter(bm, new HsbAdjustFilter(hue, saturation, brightness));
    }

    public static Bitmap screen(Bitmap bottom, Bitmap top) {
        return blend(bottom, top, PixelUtils.SCREEN);
    }

    public static Bitmap multiply(Bitmap bottom, Bitmap top) {
        return blend(bottom, top, PixelUtils.MULTIPLY);
    }

    private static Bitmap blend(Bitmap bottom, Bitmap top, int mode) {
        int width = bottom.getWidth();
        int height = bottom.getHeight();
        int[] pixels = BitmapPixels.getPixels(bottom);
        int[] over = BitmapPixels.getPixels(top);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = PixelUtils.combinePixels(pixels[i], over[i], mode);
        }
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * A vertical gradient from topColor on the first row to bottomColor on the last, multiplied
     * into the picture at percent / 100 strength. A colour with zero alpha leaves its end as it
     * was.
     */
    public static Bitmap gradient(Bitmap bm, final int topColor, final int bottomColor, int percent) {
        final int rows = bm.getHeight();
        final int opacity = percent * 255 / 100;
        return filter(bm, new PointFilter() {
            @Override
            public int filterRGB(int x, int y, int rgb) {
                float amount = rows > 1 ? y / (float) (rows - 1) : 0;
                int color = 0;
                for (int shift = 0; shift < 32; shift += 8) {
                    color |= PixelUtils.interpolate((topColor >>> shift) & 0xFF, (bottomColor >>> shift) & 0xFF, amount) << shift;
                }
                return PixelUtils.combinePixels(color, rgb, PixelUtils.MULTIPLY, opacity);
            }
        });
    }

    /**
     * Vignette: transparent at the centre, black of the given alpha at the corners.
     */
    public static Bitmap vignette(Bitmap bm, int alpha) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Bitmap bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        float radius = (float) Math.hypot(width / 2f, height / 2f);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(new RadialGradient(width / 2f, height / 2f, radius, Color.TRANSPARENT,
                Color.argb(alpha, 0, 0, 0), Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawRect(0, 0, width, height, paint);
        return bitmap;
    }

    /**
     * Contrast: factor ((100 + value) / 100) squared around 128.
     */
    public static Bitmap contrast(Bitmap bm, int value) {
        int[] table = new int[256];
        double factor = Math.pow((100 + value) / 100.0, 2);
        for (int i = 0; i < 256; i++) {
            table[i] = PixelUtils.clamp((int) ((i - 128) * factor + 128));
        }
        return tables(bm, table, table, table);
    }

    /**
     * A grain texture: opaque gray pixels of random level 128 +- 32.
     */
    public static Bitmap grainTexture(int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int level = 96 + random.nextInt(65);
            pixels[i] = Color.rgb(level, level, level);
        }
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The texture laid over the picture in overlay mode.
     */
    public static Bitmap overlay(Bitmap bm, Bitmap texture) {
        return blend(bm, texture, PixelUtils.OVERLAY);
    }

    /**
     * An S-shaped tone curve: darker shadows, brighter highlights.
     */
    public static Bitmap sCurve(Bitmap bm) {
        int[] curve = new BezierCurve(new PointF(0, 0), new PointF(102, 38),
                new PointF(153, 217), new PointF(255, 255)).makeTable();
        int[] table = new int[256];
        System.arraycopy(curve, 0, table, 0, 256);
        return tables(bm, table, table, table);
    }

    public static Bitmap sepia(Bitmap bm) {
        return ToneEffects.sepia(bm);
    }

    /**
     * Levels with input high = high / 100 and input low = low.
     */
    public static Bitmap levels(Bitmap bm, int high, float low) {
        return levels(BitmapPixels.getPixels(bm), bm.getWidth(), bm.getHeight(), low, high / 100f);
    }

    /**
     * Tritone: each pixel's mean level picks a colour from shadows at 0 through midtones at 128 to
     * highlights at 255. The colours' top byte is not used; the pixel keeps its own alpha.
     */
    public static Bitmap tritone(Bitmap bm, final int shadows, final int midtones, final int highlights) {
        return filter(bm, new PointFilter() {
            @Override
            public int filterRGB(int x, int y, int rgb) {
                int level = PixelUtils.brightness(rgb);
                int from = level < 128 ? shadows : midtones;
                int to = level < 128 ? midtones : highlights;
                float amount = level < 128 ? level / 128f : (level - 128) / 127f;
                int color = rgb & 0xFF000000;
                for (int shift = 0; shift < 24; shift += 8) {
                    color |= PixelUtils.interpolate((from >> shift) & 0xFF, (to >> shift) & 0xFF, amount) << shift;
                }
                return color;
            }
        });
    }
}
