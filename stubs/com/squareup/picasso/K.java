package com.squareup.picasso;

import android.widget.ImageView;

/**
 * Bridge from the shrunk name under which the app calls Picasso's RequestCreator to the real one.
 */
public class K {
    private final RequestCreator request;

    K(RequestCreator request) {
        this.request = request;
    }

    /** placeholder */
    public K a(int placeholderResId) {
        request.placeholder(placeholderResId);
        return this;
    }

    /** into */
    public void a(ImageView target, Callback callback) {
        request.into(target, callback);
    }
}
