/*
 * Opens a SongListFragment for the artist that was tapped. The tapped position's adapter id is
 * mapped back to a position in the fragment's artists list with findArtistPosition. That artist's
 * id and name, with the artist label as type, become the new fragment's arguments. The label is
 * passed again to p().a(...), and the artist name twice more to the transaction.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import player.core.utils.ItemClickListener;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

class ArtistClickListener implements ItemClickListener.OnItemClickListener {
    final ArtistFragment artistFragment;

    ArtistClickListener(ArtistFragment artistFragment) {
        this.artistFragment = artistFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        FragmentManager fragmentManager = artistFragment.p();
        Fragment songFragment = new SongListFragment();
        FragmentTransaction transaction = fragmentManager.a();
        Bundle args = new Bundle();
        args.putString("type", artistFragment.getString(R.string.artist));
        // The same lookup runs four times per tap, so all four values come from one artist as long
        // as the list does not change in between.
        args.putString("id", artistFragment.artists.get(artistFragment.findArtistPosition(artistFragment.artistAdapter.getIdAt(position))).getId());
        args.putString("name", artistFragment.artists.get(artistFragment.findArtistPosition(artistFragment.artistAdapter.getIdAt(position))).getName());
        songFragment.m(args);
        transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.a(artistFragment.p().a(artistFragment.u().getString(R.string.artist)));
        transaction.a(R.id.fragment, songFragment, artistFragment.artists.get(artistFragment.findArtistPosition(artistFragment.artistAdapter.getIdAt(position))).getName());
        transaction.a(artistFragment.artists.get(artistFragment.findArtistPosition(artistFragment.artistAdapter.getIdAt(position))).getName());
        transaction.a();
    }
}
