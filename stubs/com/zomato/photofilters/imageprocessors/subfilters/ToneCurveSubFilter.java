// Stand-in for the photo filter library.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.geometry.Point;

public class ToneCurveSubFilter {

    // Tables for all channels, red, green, blue.
    private final int[][] curves;

    public ToneCurveSubFilter(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
        curves = new int[][] {curve(rgb), curve(red), curve(green), curve(blue)};
    }

    // Maps 0..255 linearly between the knots, sorted by x; null leaves the channel as it is.
    private static int[] curve(Point[] knots) {
        if (knots == null) {
            knots = new Point[] {new Point(0, 0), new Point(255, 255)};
        }
        int[] table = new int[256];
        for (int v = 0, k = 1; v < 256; v++) {
            while (k < knots.length - 1 && knots[k].x < v) {
                k++;
            }
            Point a = knots[k - 1], b = knots[k];
            // Straight lines between knots here, whereas the library fits a smooth spline curve
            // through them.
            table[v] = Math.round(a.y + (b.y - a.y) * Math.min(1, Math.max(0, (v - a.x) / (b.x - a.x))));
        }
        return table;
    }

    public Bitmap process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[][] c = curves;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = p & 0xff000000 | c[0][c[1][p >> 16 & 255]] << 16 | c[0][c[2][p >> 8 & 255]] << 8 | c[0][c[3][p & 255]];
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
