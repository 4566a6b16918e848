/*
 * blur scales the bitmap and makes a copy, then runs boxBlur along rows and then columns, three
 * times each. It works on one ARGB int array that stays w by h throughout.
 */
package com.cyvozo.lib.common.util;

import android.graphics.Bitmap;

/**
 * Blur for backgrounds: the bitmap is scaled down by scale, box-blurred with the given radius
 * (three passes, close to a gaussian), and returned at that smaller size.
 */
public class BlurUtils {

    public static Bitmap blur(Bitmap source, float scale, int radius) {
        // Each side is rounded and kept at least 1. For example, a 1000x10 bitmap at scale 0.01
        // becomes 10x1 instead of 10x0.
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        // copy gives a mutable ARGB_8888 bitmap, which the setPixels call below needs.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 skips blurring and returns only the scaled copy.
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, w, h, radius, true);
            pixels = boxBlur(pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int[] boxBlur(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        // lines and len swap, so one loop serves both directions. The index line*w+k walks along a
        // row, and k*w+line walks down a column.
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                long a = 0, red = 0, g = 0, b = 0;
                int count = 0;
                // The window is clipped at the edges, so edge pixels average fewer neighbours.
                // With r = 2, i = 0 averages k = 0..2, which is three pixels rather than five.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would turn opaque
                    // pixels into -1.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Each channel is averaged on its own, truncated, and packed back into one ARGB
                // int.
                out[horizontal ? line * w + i : i * w + line] =
                        (int) (a / count) << 24 | (int) (red / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
            }
        }
        return out;
    }
}
