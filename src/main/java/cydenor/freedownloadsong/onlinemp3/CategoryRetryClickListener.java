package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

/**
 * Retry button handler that loads the playlist categories again.
 */
class CategoryRetryClickListener implements View.OnClickListener {
    final CategoryFragment fragment;
    CategoryRetryClickListener(CategoryFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(View view) { fragment.loadCategories(); }
}
