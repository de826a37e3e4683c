package com.ixberex.pagescanner.interfaces;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {

    public Bitmap image;
    // Empty for the original, which is given no filter.
    public Filter filter = new Filter();
}
