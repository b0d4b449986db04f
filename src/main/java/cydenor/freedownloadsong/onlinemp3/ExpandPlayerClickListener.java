/*
 * Click handler that sets MainActivity's sliding player panel to EXPANDED, whatever state the
 * panel is in.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class ExpandPlayerClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExpandPlayerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
