/*
 * Opens PlayerState.externalUrl with an ACTION_VIEW intent, reading the URL at click time so later
 * changes to it take effect.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import player.core.utils.PlayerState;

class OpenUrlClickListener implements View.OnClickListener {

    final SettingActivity activity;

    OpenUrlClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PlayerState.externalUrl)));
    }
}
