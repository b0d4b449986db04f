/*
 * Keeps MainActivity's player pager in step with the selected song: each page change calls
 * showSong with the new index and updates that page's play overlay.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.support.v4.view.ViewPager;
import android.view.View;

import player.core.utils.PlayerState;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

class PageSelectListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int pageIndex) {
        activity.showSong(pageIndex);
        // Pages are tagged "myview" plus their index, e.g. page 2 is "myview2"; a page not yet
        // built gives null here.
        View view = activity.viewPager.findViewWithTag("myview" + pageIndex);
        if (view != null) {
            // hide the play overlay on the page of the song that is playing
            view.findViewById(R.id.imageView_vp_play).setVisibility(PlayerState.isPlaying && PlayerState.playPosition == pageIndex ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
