/*
 * Retry button handler for the album screen's empty panel; each click reruns loadAlbums, which
 * checks the connection again.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

class AlbumRetryClickListener implements View.OnClickListener {
    final AlbumListFragment albumFragment;

    AlbumRetryClickListener(AlbumListFragment albumFragment) {
        this.albumFragment = albumFragment;
    }

    @Override
    public void onClick(View v) {
        albumFragment.loadAlbums();
    }
}
