// Stand-in for stackblur's com.enrique.stackblur.NativeBlurProcess (android-stackblur library; not served by the registry).
package com.enrique.stackblur;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stack blur in plain Java, shared out between threads. A blur is two passes over an ARGB_8888
 * bitmap: pass 1 blurs each row, pass 2 each column. Within a pass, the part with index i of
 * cores blurs the i-th of cores equal bands of rows (or columns), so the parts can run at once.
 */
public final class NativeBlurProcess {
    /** How many parts each pass is split into: the number of processors. */
    public static final int a = Runtime.getRuntime().availableProcessors();
    /** The threads that run the parts. */
    public static final ExecutorService b = Executors.newFixedThreadPool(a);

    private NativeBlurProcess() {
    }

    /**
     * Blurs this part of one pass in place.
     *
     * @param round 1 for the row pass, 2 for the column pass
     */
    public static void blurPart(Bitmap bitmap, int radius, int cores, int index, int round) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int r = Math.min(radius, 254);
        if (r < 1 || width == 0 || height == 0) {
            return;
        }
        boolean rows = round == 1;
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int from = lines * index / cores;
        int to = lines * (index + 1) / cores;
        if (from >= to) {
            return;
        }
        int[] pixels = new int[length * (to - from)];
        if (rows) {
            bitmap.getPixels(pixels, 0, width, 0, from, width, to - from);
        } else {
            bitmap.getPixels(pixels, 0, to - from, from, 0, to - from, height);
        }
        int[] line = new int[length];
        for (int l = 0; l < to - from; l++) {
            // Rows are laid out one after another; columns are strided by the band width.
            int start = rows ? l * length : l;
            int step = rows ? 1 : to - from;
            for (int k = 0; k < length; k++) {
                line[k] = pixels[start + k * step];
            }
            blurLine(line, r);
            for (int k = 0; k < length; k++) {
                pixels[start + k * step] = line[k];
            }
        }
        if (rows) {
            bitmap.setPixels(pixels, 0, width, 0, from, width, to - from);
        } else {
            bitmap.setPixels(pixels, 0, to - from, from, 0, to - from, height);
        }
    }

    /**
     * Blurs one line in place with a triangle ("stack") of weights r+1-|k| for k in -r..r, edges
     * repeated. The weighted sum moves along by adding the pixels ahead (in) and taking off those
     * behind (out).
     */
    private static void blurLine(int[] line, int r) {
        int n = line.length;
        int[] source = line.clone();
        int div = (r + 1) * (r + 1);
        for (int shift = 0; shift < 32; shift += 8) {
            int sum = 0;
            int in = 0;
            int out = 0;
            for (int k = -r; k <= r; k++) {
                sum += (r + 1 - Math.abs(k)) * channel(source, k, shift);
            }
            for (int k = 1; k <= r + 1; k++) {
                in += channel(source, k, shift);
            }
            for (int k = -r; k <= 0; k++) {
                out += channel(source, k, shift);
            }
            for (int i = 0; i < n; i++) {
                int value = sum / div;
                line[i] = (line[i] & ~(0xFF << shift)) | (value << shift);
                sum += in - out;
                in += channel(source, i + r + 2, shift) - channel(source, i + 1, shift);
                out += channel(source, i + 1, shift) - channel(source, i - r, shift);
            }
        }
    }

    /** One 8-bit channel of the pixel at i, with i clamped to the line. */
    private static int channel(int[] source, int i, int shift) {
        int clamped = i < 0 ? 0 : (i >= source.length ? source.length - 1 : i);
        return (source[clamped] >>> shift) & 0xFF;
    }
}
