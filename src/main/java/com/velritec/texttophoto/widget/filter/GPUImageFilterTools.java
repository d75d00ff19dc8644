package com.velritec.texttophoto.widget.filter;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Applies a Photoshop .acv tone curve file to a bitmap on the CPU. The file holds big-endian
 * shorts: version, curve count, then per curve a point count and (output, input) pairs; the curves
 * are composite, red, green and blue, and each pixel goes through the composite curve and then
 * its channel's curve. Points are joined by a natural cubic spline.
 */
public class GPUImageFilterTools {
    private Bitmap bitmap;

    public GPUImageFilterTools(Context context) {
    }

    /**
     * If the curves can't be read, getBitmap returns the source unchanged.
     */
    public void filterImage(Bitmap source, InputStream acvStream) {
        bitmap = source;
        int[][] curves = new int[4][];
        try (DataInputStream in = new DataInputStream(acvStream)) {
            in.readShort();
            int count = Math.min(in.readShort(), 4);
            for (int c = 0; c < count; c++) {
                int n = in.readShort();
                int[] xs = new int[n];
                int[] ys = new int[n];
                for (int i = 0; i < n; i++) {
                    ys[i] = in.readShort();
                    xs[i] = in.readShort();
                }
                curves[c] = lookup(xs, ys);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return;
        }
        int[][] tables = new int[3][256];
        for (int ch = 0; ch < 3; ch++) {
            for (int v = 0; v < 256; v++) {
                int composite = curves[0] == null ? v : curves[0][v];
                tables[ch][v] = curves[ch + 1] == null ? composite : curves[ch + 1][composite];
            }
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | tables[0][(p >> 16) & 0xFF] << 16
                    | tables[1][(p >> 8) & 0xFF] << 8 | tables[2][p & 0xFF];
        }
        bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * A 256-entry table through the points (xs[i], ys[i]), sorted by x; flat beyond the end points.
     */
    private static int[] lookup(int[] xs, int[] ys) {
        int n = xs.length;
        // Second derivatives of the natural spline, by the tridiagonal sweep.
        double[] d2 = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (double) (xs[i] - xs[i - 1]) / (xs[i + 1] - xs[i - 1]);
            double p = sig * d2[i - 1] + 2;
            d2[i] = (sig - 1) / p;
            u[i] = (double) (ys[i + 1] - ys[i]) / (xs[i + 1] - xs[i]) - (double) (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
            u[i] = (6 * u[i] / (xs[i + 1] - xs[i - 1]) - sig * u[i - 1]) / p;
        }
        for (int k = n - 2; k >= 0; k--) {
            d2[k] = d2[k] * d2[k + 1] + u[k];
        }
        int[] table = new int[256];
        int k = 0;
        for (int v = 0; v < 256; v++) {
            double y;
            if (v <= xs[0]) {
                y = ys[0];
            } else if (v >= xs[n - 1]) {
                y = ys[n - 1];
            } else {
                while (v > xs[k + 1]) k++;
                double step = xs[k + 1] - xs[k];
                double a = (xs[k + 1] - v) / step;
                double b = (v - xs[k]) / step;
                y = a * ys[k] + b * ys[k + 1] + ((a * a * a - a) * d2[k] + (b * b * b - b) * d2[k + 1]) * step * step / 6;
            }
            table[v] = (int) Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }
}
