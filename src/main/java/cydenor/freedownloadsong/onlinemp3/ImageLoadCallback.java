package cydenor.freedownloadsong.onlinemp3;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * Hides the progress bar whether the image loads or fails. holder is stored but never read here.
 */
class ImageLoadCallback implements Callback {

    final ProgressBar progressBar;
    final MainActivity.Holder holder;

    ImageLoadCallback(MainActivity.Holder holder, ProgressBar progressBar) {
        this.holder = holder;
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
