/*
 * Ignores the start signal and the success flag; any result makes MainActivity's songPagerAdapter
 * call refresh.
 */
package cydenor.freedownloadsong.onlinemp3;

import player.core.interfaces.ResultCallback;

class RefreshListener implements ResultCallback {
    final MainActivity activity;

    RefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(Boolean success) {
        activity.songPagerAdapter.refresh();
    }
}
