/*
 * Checks the network on every tap instead of once, so a page tapped after the connection drops
 * shows the not-connected toast rather than calling playWithAdCounter. The tapped View is not
 * read; everything is reached through the adapter's outer field.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;
import android.widget.Toast;

import player.core.utils.NetworkUtils;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

/**
 * A tap on a page of the home pager plays that song through playWithAdCounter, only when a network
 * is present. Otherwise it shows only a toast.
 */
class HomePageClickListener implements View.OnClickListener {

    final HomeFragment.HomePagerAdapter pagerAdapter;

    HomePageClickListener(HomeFragment.HomePagerAdapter homePagerAdapter) {
        pagerAdapter = homePagerAdapter;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isConnected(pagerAdapter.outer.d())) {
            pagerAdapter.outer.playWithAdCounter();
        } else {
            Toast.makeText(pagerAdapter.outer.d(), pagerAdapter.outer.u().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }
}
