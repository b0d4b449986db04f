/*
 * Picasso callback that hides a progress bar once an image load finishes, whether it succeeds or
 * fails.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class HideProgressCallback implements Callback {

    final HomeFragment.HomePagerAdapter pagerAdapter;
    final ProgressBar progressBar;

    HideProgressCallback(HomeFragment.HomePagerAdapter homePagerAdapter, ProgressBar progressBar) {
        pagerAdapter = homePagerAdapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        // Failed loads hide it too, so the spinner does not stay visible.
        progressBar.setVisibility(View.GONE);
    }
}
