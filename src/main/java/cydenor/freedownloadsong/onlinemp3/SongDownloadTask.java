package cydenor.freedownloadsong.onlinemp3;

import android.os.AsyncTask;
import android.util.Log;

import player.core.utils.NetworkUtils;
import player.core.utils.PlayerState;

class SongDownloadTask extends AsyncTask<String, String, String> {
    final MainActivity activity;

    SongDownloadTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    protected String doInBackground(String... params) {
        // Reads the playlist at the pager's current item, so the pager index must be valid for
        // PlayerState.songs. The reply is only logged and the task returns null.
        String response = NetworkUtils.getJsonFromUrl(this.activity.baseUrl + "api.php?song_download_id=" + PlayerState.songs.get(this.activity.viewPager.getCurrentItem()).getId());
        Log.e("aaa - ", response);
        return null;
    }
}
