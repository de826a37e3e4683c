// Stand-in for the photo filter library.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

import java.util.ArrayList;
import java.util.List;

public class Filter {

    private final List<ToneCurveSubFilter> subFilters = new ArrayList<>();

    /**
     * Only tone curves here; the library accepts any SubFilter.
     */
    public void addSubFilter(ToneCurveSubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public Bitmap processFilter(Bitmap inputImage) {
        for (ToneCurveSubFilter subFilter : subFilters) {
            inputImage = subFilter.process(inputImage);
        }
        return inputImage;
    }
}
