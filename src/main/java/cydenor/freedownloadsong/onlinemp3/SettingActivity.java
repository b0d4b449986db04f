/*
 * Shows the autoplay switch with the state saved in SharedPref, and a change listener handles
 * later changes; PlayerService reads the same getSwitchState when a song ends.
 * PlayerState.externalUrl is set to the server_url base while the screen is created, before the
 * website link can be tapped.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Switch;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.utils.ApiUrls;
import player.core.utils.PlayerState;
import player.core.utils.SharedPref;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Settings: whether the next song plays when one ends, and a link to the service's website.
 */
public class SettingActivity extends Activity {
    SharedPref sharedPref;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets the layouts use its custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        sharedPref = new SharedPref(this);
        Switch autoplay = (Switch) findViewById(R.id.switch_autoplay);
        // The saved state is set before the listener is attached, so setting it does not fire the
        // listener.
        autoplay.setChecked(sharedPref.getSwitchState());
        autoplay.setOnCheckedChangeListener(new CheckedChangeListener(this));
        PlayerState.externalUrl = ApiUrls.getBaseUrl(this);
        findViewById(R.id.textView_website).setOnClickListener(new OpenUrlClickListener(this));
    }
}
