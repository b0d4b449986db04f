/*
 * Opens a SongListFragment for the album tapped in the grid. The adapter's id at the tapped
 * position is mapped back to a position in the fragment's albums list through indexOfAlbum. That
 * album's id and name, with the albums label as type, become the new fragment's arguments, and the
 * album name is passed to the transaction twice more.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import player.core.utils.ItemClickListener;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

class AlbumClickListener implements ItemClickListener.OnItemClickListener {
    final AlbumListFragment albumFragment;

    AlbumClickListener(AlbumListFragment albumFragment) {
        this.albumFragment = albumFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        FragmentManager fragmentManager = albumFragment.p();
        Fragment songFragment = new SongListFragment();
        FragmentTransaction transaction = fragmentManager.a();
        Bundle args = new Bundle();
        args.putString("type", albumFragment.getString(R.string.albums));
        // If the id is not in the list, indexOfAlbum yields 0, so the first album's id and name
        // are used.
        args.putString("id", albumFragment.albums.get(albumFragment.indexOfAlbum(albumFragment.adapter.getIdAt(position))).getId());
        args.putString("name", albumFragment.albums.get(albumFragment.indexOfAlbum(albumFragment.adapter.getIdAt(position))).getName());
        songFragment.m(args);
        transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.a(albumFragment.p().a(albumFragment.u().getString(R.string.albums)));
        transaction.a(R.id.fragment, songFragment, albumFragment.albums.get(albumFragment.indexOfAlbum(albumFragment.adapter.getIdAt(position))).getName());
        transaction.a(albumFragment.albums.get(albumFragment.indexOfAlbum(albumFragment.adapter.getIdAt(position))).getName());
        transaction.a();
    }
}
