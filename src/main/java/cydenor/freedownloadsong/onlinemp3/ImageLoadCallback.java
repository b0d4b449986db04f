package cydenor.freedownloadsong.onlinemp3;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * Hides the progress bar whether the image loads or fails. pagerAdapter is stored but never read
 * here.
 */
class ImageLoadCallback implements Callback {

    final ProgressBar progressBar;
    final MainActivity.SongPagerAdapter pagerAdapter;

    ImageLoadCallback(MainActivity.SongPagerAdapter pagerAdapter, ProgressBar progressBar) {
        this.pagerAdapter = pagerAdapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        progressBar.setVisibility(View.GONE);
    }
}
