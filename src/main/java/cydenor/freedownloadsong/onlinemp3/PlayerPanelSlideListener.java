/*
 * Animates MainActivity's sliding player panel between its collapsed mini bar and its expanded
 * player. onPanelSlide branches on the offset: 0 is fully collapsed, values strictly between 0 and
 * 1 scale views during a drag, and anything else counts as fully expanded. panelExpanded records
 * which end the panel last reached and decides which views shrink or grow mid-drag. When the panel
 * settles expanded, the pager jumps to the playing song.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import player.core.utils.PlayerState;

class PlayerPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    final MainActivity activity;

    PlayerPanelSlideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Exact 0 only; the fades and the layout swap happen once the drag ends at the bottom.
        if (slideOffset == 0.0f) {
            activity.panelExpanded = false;
            activity.smallImage.startAnimation(activity.fadeAnimation);
            activity.largeImage.startAnimation(activity.fadeAnimation);
            activity.collapsedLayout.setVisibility(View.VISIBLE);
            activity.expandedLayout.setVisibility(View.INVISIBLE);
            return;
        }
        if (slideOffset > 0.0f && slideOffset < 1.0f) {
            // Starting from expanded: the expanded image, title and artist scale with the offset,
            // so 0.3 draws them at 30% size, while the mini bar images stay full size.
            if (activity.panelExpanded) {
                activity.largeImage.setScaleX(1.0f);
                activity.largeImage.setScaleY(1.0f);
                activity.smallImage.setScaleX(1.0f);
                activity.smallImage.setScaleY(1.0f);
                activity.expandedImage.setScaleX(slideOffset);
                activity.expandedImage.setScaleY(slideOffset);
                activity.titleView.setScaleX(slideOffset);
                activity.titleView.setScaleY(slideOffset);
                activity.artistView.setScaleX(slideOffset);
                activity.artistView.setScaleY(slideOffset);
                return;
            }
            // Starting from collapsed: the mini bar images shrink as the panel rises, so offset
            // 0.25 leaves them at 75%.
            activity.largeImage.setScaleX(1.0f - slideOffset);
            activity.largeImage.setScaleY(1.0f - slideOffset);
            activity.smallImage.setScaleX(1.0f - slideOffset);
            activity.smallImage.setScaleY(1.0f - slideOffset);
            activity.expandedImage.setScaleX(1.0f);
            activity.expandedImage.setScaleY(1.0f);
            activity.titleView.setScaleX(1.0f);
            activity.titleView.setScaleY(1.0f);
            activity.artistView.setScaleX(1.0f);
            activity.artistView.setScaleY(1.0f);
            return;
        }
        // Reached for offset 1 and anything above it.
        activity.panelExpanded = true;
        activity.expandedImage.startAnimation(activity.fadeAnimation);
        activity.artistView.startAnimation(activity.fadeAnimation);
        activity.expandedLayout.setVisibility(View.VISIBLE);
        activity.collapsedLayout.setVisibility(View.INVISIBLE);
        if (activity.titleView.getVisibility() == View.VISIBLE) {
            activity.titleView.startAnimation(activity.fadeAnimation);
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            activity.viewPager.setCurrentItem(PlayerState.playPosition);
        }
    }
}
