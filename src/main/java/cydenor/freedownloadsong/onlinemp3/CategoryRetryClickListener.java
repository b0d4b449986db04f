/*
 * Handles the retry button by rerunning CategoryFragment.loadCategories, which either fetches
 * again or shows the no-connection text.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

class CategoryRetryClickListener implements View.OnClickListener {

    final CategoryFragment fragment;

    CategoryRetryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadCategories();
    }
}
