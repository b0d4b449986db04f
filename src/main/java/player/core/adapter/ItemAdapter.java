/*
 * Base for the grid adapters. Subclasses only say how to get an item's name and image URL, and
 * this class inflates item_grid cells and binds them. It keeps the caller's list by reference, so
 * callers change that list and notify the adapter instead of passing a new one.
 */
package player.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

/**
 * Shows each item of a list as its image above its name.
 */
abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
    final Context context;
    /**
     * Not copied: each bind reads whatever the caller's list holds at that moment.
     */
    final ArrayList<T> items;

    ItemAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Used for the text under each cell.
     */
    abstract String nameOf(T item);

    /**
     * Used as the image address to load into each cell.
     */
    abstract String imageOf(T item);

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.name.setText(nameOf(items.get(position)));
        com.squareup.picasso.D.a().a(imageOf(items.get(position))).a(R.mipmap.ic_launcher).a(holder.image, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the two views once per cell, so binding does not search the layout again.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ItemHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imageView_item);
            name = (TextView) view.findViewById(R.id.textView_item);
        }
    }
}
