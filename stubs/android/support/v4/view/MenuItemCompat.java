package android.support.v4.view;

import android.view.MenuItem;

/**
 * Stand-in for the support library's MenuItemCompat under its shrunk member name.
 */
public final class MenuItemCompat {
    private MenuItemCompat() {
    }

    /** setShowAsAction */
    public static void a(MenuItem item, int actionEnum) {
        item.setShowAsAction(actionEnum);
    }
}
