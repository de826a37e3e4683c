/*
 * Keeps one static, process-wide list of thumbnail items and turns them into filtered square
 * previews. Callers clear it, add items, then call processThumbs, which replaces each item's image
 * in place and returns a copy of the list.
 */
package com.ixberex.pagescanner.adapters;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixberex.pagescanner.interfaces.ThumbnailItem;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {

    private static final List<ThumbnailItem> thumbs = new ArrayList<>();

    public static void clearThumbs() {
        thumbs.clear();
    }

    public static void addThumb(ThumbnailItem item) {
        thumbs.add(item);
    }

    public static List<ThumbnailItem> processThumbs(Context context) {
        // 64 density-independent pixels; at density 2.0 this gives 128, and the page is squashed
        // to that square whatever its shape.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        for (ThumbnailItem item : thumbs) {
            // A mutable copy each, as the items share one page.
            item.image = item.filter.processFilter(Bitmap.createScaledBitmap(item.image, size, size, false)
                    .copy(Bitmap.Config.ARGB_8888, true));
        }
        // A second call scales and filters the already filtered images again, since each item's
        // image was replaced.
        return new ArrayList<>(thumbs);
    }
}
