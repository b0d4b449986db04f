/*
 * Starts the song on the page MainActivity's pager is showing when its play button is tapped.
 * Online playback needs a connection; offline playback skips that check.
 */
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
    final MainActivity.SongPagerAdapter pagerAdapter;

    PlayButtonListener(MainActivity.SongPagerAdapter pagerAdapter, ImageView imageView) {
        this.pagerAdapter = pagerAdapter;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Cleared on every tap, even one that ends in the not-connected toast.
        pagerAdapter.outer.isFirstPlay = false;
        if (!PlayerState.isOnline || NetworkUtils.isConnected(pagerAdapter.outer)) {
            // The pager's current page becomes the play position, so pages and PlayerState.songs
            // must share the same indexes.
            PlayerState.playPosition = pagerAdapter.outer.viewPager.getCurrentItem();
            Intent serviceIntent = new Intent(pagerAdapter.outer, PlayerService.class);
            serviceIntent.setAction("com.apps.onlinemp3.action.ACTION_FIRST");
            pagerAdapter.outer.startService(serviceIntent);
            // The tapped image is hidden only when the service was started.
            imageView.setVisibility(View.GONE);
        } else {
            Toast.makeText(pagerAdapter.outer, pagerAdapter.outer.getResources().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }
}
