/*
 * Sends a seek request to PlayerService when the user lets go of the seek bar; changes during a
 * drag send nothing.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.content.Intent;
import android.widget.SeekBar;

import player.core.utils.NetworkUtils;
import player.core.utils.PlayerState;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    SeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar's progress and the playing song's duration, read through parseDuration, go to
        // calculateSeekPosition, and the result becomes the "seekto" extra of an ACTION_SEEKTO
        // intent.
        int progress = seekBar.getProgress();
        try {
            Intent intent = new Intent(activity, PlayerService.class);
            intent.setAction("com.apps.onlinemp3.action.ACTION_SEEKTO");
            intent.putExtra("seekto", NetworkUtils.calculateSeekPosition(progress, NetworkUtils.parseDuration(PlayerState.songs.get(PlayerState.playPosition).getDuration())));
            activity.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
