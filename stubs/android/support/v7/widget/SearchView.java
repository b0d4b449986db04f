package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's SearchView, on the framework's SearchView; c_2 is the shrunk
 * name of its query listener.
 */
public class SearchView extends android.widget.SearchView {

    /** OnQueryTextListener */
    public interface c_2 extends OnQueryTextListener {
    }

    public SearchView(Context context) {
        super(context);
    }
}
