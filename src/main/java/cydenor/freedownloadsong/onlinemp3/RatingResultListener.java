/*
 * Callback for a song rating request from MainActivity. onStart shows the dialog passed in.
 * onRatingResult reports success or failure through that dialog and a toast. For a new rating it
 * writes the rating, a count raised by one and the song id into the song at the pager's current
 * item in PlayerState.songs, then refreshes the rating views.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.widget.Toast;

import player.core.interfaces.RatingCallback;
import player.core.utils.LoadingDialog;
import player.core.utils.PlayerState;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

class RatingResultListener implements RatingCallback {
    final MainActivity activity;
    final LoadingDialog progressDialog;
    final String songId;

    RatingResultListener(MainActivity activity, LoadingDialog progressDialog, String songId) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.songId = songId;
    }

    @Override
    public void onStart() {
        progressDialog.show();
    }

    @Override
    public void onRatingResult(String status, String message, int rating) {
        if (status.equals("true")) {
            if (progressDialog.isShowing()) {
                progressDialog.showSuccess(activity.getResources().getString(R.string.success));
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            // The server's message decides this: a reply containing "already" leaves the song's
            // data unchanged.
            if (!message.contains("already")) {
                PlayerState.songs.get(activity.viewPager.getCurrentItem()).setRating(String.valueOf(rating));
                String ratingCount = PlayerState.songs.get(activity.viewPager.getCurrentItem()).getRatingCount();
                // An empty count becomes 1 and "4" becomes "5"; a non-numeric count throws
                // NumberFormatException.
                PlayerState.songs.get(activity.viewPager.getCurrentItem()).setRatingCount(String.valueOf(ratingCount.isEmpty() ? 1 : Integer.parseInt(ratingCount) + 1));
                PlayerState.songs.get(activity.viewPager.getCurrentItem()).setSongId(songId);
                activity.ratingBar.setRating(rating);
                activity.refreshRating();
            }
        } else {
            progressDialog.showError(activity.getResources().getString(R.string.error));
            Toast.makeText(activity, activity.getResources().getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
        }
        activity.progressDialog.dismiss();
    }
}
