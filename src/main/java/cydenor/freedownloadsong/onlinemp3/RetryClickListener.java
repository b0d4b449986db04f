package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final CategoryFragment2 fragment;

    RetryClickListener(CategoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Re-runs the same load used at creation, network check included.
        fragment.loadCategories();
    }
}
