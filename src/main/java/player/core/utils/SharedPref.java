/*
 * Wraps the private "settings" preferences file, where the autoplay switch lives under "autoplay"
 * and reads as true until first saved. apply() writes to disk in the background, but the in-memory
 * value changes at once.
 */
package player.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings kept on this device: whether the next song plays when one ends.
 */
public class SharedPref {
    private final SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void saveSwitchState(boolean checked) {
        preferences.edit().putBoolean("autoplay", checked).apply();
    }

    public boolean getSwitchState() {
        return preferences.getBoolean("autoplay", true);
    }
}
