/*
 * Shows each thumbnail item as a bare ImageView in a RecyclerView and, when a row is tapped,
 * passes that item's filter to the callback. The adapter keeps the caller's list itself rather
 * than a copy, so it shares that list with whoever built it.
 */
package com.ixberex.pagescanner.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixberex.pagescanner.interfaces.ThumbnailCallback;
import com.ixberex.pagescanner.interfaces.ThumbnailItem;

import java.util.List;

public class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ThumbnailItem> items;
    private final ThumbnailCallback callback;

    public ThumbnailsAdapter(List<ThumbnailItem> items, ThumbnailCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is needed just to wrap the plain
        // ImageView.
        return new RecyclerView.ViewHolder(new ImageView(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailItem item = items.get(position);
        ((ImageView) holder.itemView).setImageBitmap(item.image);
        // The listener is set again on every bind, so a recycled view applies the filter of the
        // row it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(view -> callback.applyFilter(item.filter));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
