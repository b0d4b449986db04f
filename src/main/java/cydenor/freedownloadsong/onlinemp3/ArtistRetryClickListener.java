/*
 * Retry button handler for the artist screen; each click calls ArtistFragment.loadArtists again
 * and keeps no state of its own.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

class ArtistRetryClickListener implements View.OnClickListener {
    final ArtistFragment artistFragment;

    ArtistRetryClickListener(ArtistFragment artistFragment) {
        this.artistFragment = artistFragment;
    }

    @Override
    public void onClick(View v) {
        artistFragment.loadArtists();
    }
}
