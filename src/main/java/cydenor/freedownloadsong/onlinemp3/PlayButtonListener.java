package cydenor.freedownloadsong.onlinemp3;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

import player.core.utils.NetworkUtils;
import player.core.utils.PlayerState;

class PlayButtonListener implements View.OnClickListener {

    final ImageView imageView;
    final MainActivity.Holder activity;

    PlayButtonListener(MainActivity.Holder holder, ImageView imageView) {
        this.activity = holder;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        activity.outer.isFirstPlay = false;
        // Offline playback skips the network check. Online playback without a connection only
        // shows a toast, and the play icon stays visible.
        if (!PlayerState.isOnline || NetworkUtils.isConnected(activity.outer)) {
            // The pager's current page becomes the play position before the service starts.
            PlayerState.playPosition = activity.outer.viewPager.getCurrentItem();
            Intent serviceIntent = new Intent(activity.outer, PlayerService.class);
            serviceIntent.setAction("com.apps.onlinemp3.action.ACTION_FIRST");
            activity.outer.startService(serviceIntent);
            imageView.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity.outer, activity.outer.getResources().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }
}
