/*
 * Handles phone-state broadcasts by calling b on the shared PlayerState.exoPlayer: with false when
 * a call rings or goes off hook, and with true when the line is idle again.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import player.core.utils.PlayerState;

class PhoneStateReceiver extends BroadcastReceiver {

    final PlayerService service;

    PhoneStateReceiver(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        // Nothing happens while PlayerState.isPlaying is false; if it is false when the line goes
        // idle, b(true) is not sent.
        if (PlayerState.isPlaying) {

            if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {

                PlayerState.exoPlayer.b(false);

            } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

                PlayerState.exoPlayer.b(false);

            } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

                PlayerState.exoPlayer.b(true);

            }
        }
    }
}
