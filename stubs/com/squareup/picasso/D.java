package com.squareup.picasso;

/**
 * Bridge from the shrunk name under which the app calls Picasso to the real Picasso.
 */
public class D {
    private final Picasso picasso;

    private D(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.get */
    public static D a() {
        return new D(Picasso.get());
    }

    /** load */
    public K a(String path) {
        return new K(picasso.load(path));
    }
}
