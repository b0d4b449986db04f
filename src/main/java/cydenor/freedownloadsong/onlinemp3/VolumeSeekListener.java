/*
 * Keeps the music stream volume in step with a seek bar: each progress change is stored in
 * PlayerState.volume and applied to MainActivity's audioManager.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.media.AudioManager;
import android.widget.SeekBar;

import player.core.utils.PlayerState;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    VolumeSeekListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored even when the change comes from code rather than the user, since fromUser is
        // ignored.
        PlayerState.volume = progress;
        // Progress is used directly as the volume index, and flag 0 shows no system volume UI.
        this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
