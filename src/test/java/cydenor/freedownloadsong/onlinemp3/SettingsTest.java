/*
 * Checks SettingActivity: the autoplay switch starts on, a tap turns it off, and the website link
 * sends an ACTION_VIEW intent for its address.
 */
package cydenor.freedownloadsong.onlinemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.Robolectric;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

public class SettingsTest extends AppTest {

    @Test
    public void theSwitchIsKeptAndTheLinkOpensTheWebsite() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch autoplay = (Switch) settings.findViewById(R.id.switch_autoplay);
        assertTrue(autoplay.isChecked());
        autoplay.performClick();
        // A freshly built activity must read the switch as off, so the tap was stored beyond the
        // first activity, not only shown.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((Switch) settings.findViewById(R.id.switch_autoplay)).isChecked());

        settings.findViewById(R.id.textView_website).performClick();
        Intent link = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://localhost:8080/", link.getDataString());
    }
}
