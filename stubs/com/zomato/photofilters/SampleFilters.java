// Stand-in for the photo filter library: five distinct tone curves.
package com.zomato.photofilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

public class SampleFilters {

    public static Filter a() { // brighter
        return tone(0, 170);
    }

    public static Filter b() { // redder
        return tone(1, 170);
    }

    public static Filter c() { // darker
        return tone(0, 90);
    }

    public static Filter d() { // bluer
        return tone(3, 170);
    }

    public static Filter e() { // greener
        return tone(2, 170);
    }

    // Bends one channel (0 all, 1 red, 2 green, 3 blue) through a mid-tone knot.
    private static Filter tone(int channel, float y) {
        Point[][] knots = new Point[4][];
        knots[channel] = new Point[] {new Point(0, 0), new Point(128, y), new Point(255, 255)};
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubFilter(knots[0], knots[1], knots[2], knots[3]));
        return filter;
    }
}
