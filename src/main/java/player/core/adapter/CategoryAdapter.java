/*
 * An ItemAdapter for categories that shows each name and image; unlike the album and artist
 * adapters it offers no way to read an id back.
 */
package player.core.adapter;

import android.content.Context;

import java.util.ArrayList;

import player.core.item.Category;

public class CategoryAdapter extends ItemAdapter<Category> {

    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        super(context, categories);
    }

    @Override
    String nameOf(Category category) {
        return category.getName();
    }

    @Override
    String imageOf(Category category) {
        return category.getImage();
    }
}
