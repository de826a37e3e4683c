/*
 * Receives the filter of a tapped thumbnail from ThumbnailsAdapter.
 */
package com.ixberex.pagescanner.interfaces;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {

    void applyFilter(Filter filter);
}
