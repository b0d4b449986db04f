/*
 * Opens a SongListFragment for the playlist tapped in OnlinePlaylistFragment. The row's playlist
 * id from the adapter is mapped through findPosition to an entry in playlists. That entry's id and
 * name, together with the a(R.string.playlist) type string, go into the new fragment's arguments.
 * SongListFragment.loadSongs compares type against that same string to pick the playlist endpoint.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.utils.ItemClickListener;

class PlaylistClickListener implements ItemClickListener.OnItemClickListener {
    final OnlinePlaylistFragment fragment;
    PlaylistClickListener(OnlinePlaylistFragment fragment) { this.fragment = fragment; }
    @Override public void onItemClick(View view, int position) {
        android.support.v4.app.p fragmentManager = fragment.p();
        android.support.v4.app.j songListFragment = new SongListFragment();
        android.support.v4.app.C transaction = fragmentManager.a();
        Bundle bundle = new Bundle();
        bundle.putString("type", this.fragment.a(R.string.playlist));
        // The adapter's playlist id is looked up in playlists. An id that is not found resolves
        // to position 0, so the first playlist is opened.
        bundle.putString("id", this.fragment.playlists.get(this.fragment.findPosition(this.fragment.adapter.getPlaylistId(position))).getId());
        // This and the later uses repeat the same lookup. They all refer to one playlist as long
        // as playlists and the adapter do not change during the click.
        bundle.putString("name", this.fragment.playlists.get(this.fragment.findPosition(this.fragment.adapter.getPlaylistId(position))).getName());
        songListFragment.m(bundle);
        transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.a(this.fragment.p().a(this.fragment.u().getString(R.string.playlist)));
        transaction.a(R.id.fragment, songListFragment, this.fragment.playlists.get(this.fragment.findPosition(this.fragment.adapter.getPlaylistId(position))).getName());
        transaction.a(this.fragment.playlists.get(this.fragment.findPosition(this.fragment.adapter.getPlaylistId(position))).getName());
        transaction.a();
    }
}
