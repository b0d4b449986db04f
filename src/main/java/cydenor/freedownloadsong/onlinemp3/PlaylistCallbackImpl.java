/*
 * Connects playlist events to PlaylistFragment. A play request reloads its playlists. Picking one
 * opens a SongListFragment, given a Bundle with the playlist's type, id and name.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import player.core.interfaces.PlaylistCallback;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

class PlaylistCallbackImpl implements PlaylistCallback {

    final PlaylistFragment fragment;

    PlaylistCallbackImpl(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayRequested() {
        fragment.loadPlaylists();
    }

    @Override
    public void onPlaylistSelected(int position) {
        android.support.v4.app.p fm = fragment.p();
        android.support.v4.app.j songListFragment = new SongListFragment();
        android.support.v4.app.C ft = fm.a();
        Bundle data = new Bundle();
        data.putString("type", fragment.a(R.string.my_playlist));
        // position indexes fragment.playlists, so it must be within that list's current size; the
        // same entry gives the id, name and tag.
        data.putString("id", fragment.playlists.get(position).getId());
        data.putString("name", fragment.playlists.get(position).getName());
        songListFragment.m(data);
        ft.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.a(fragment.p().a(fragment.u().getString(R.string.my_playlist)));
        ft.a(R.id.fragment, songListFragment, fragment.playlists.get(position).getName());
        ft.a(fragment.playlists.get(position).getName());
        ft.a();
    }
}
