/*
 * Reads the server_url string resource on every call, so the base URL is set in resources rather
 * than in code.
 */
package player.core.utils;

import android.content.Context;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

/**
 * Where the music API is: the server_url setting.
 */
public class ApiUrls {
    public static String getBaseUrl(Context context) {
        return context.getString(R.string.server_url);
    }
}
