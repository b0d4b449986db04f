/*
 * Handles the confirm button of an add-playlist dialog. A name that is not blank after trimming is
 * saved through the fragment's database, and the returned list replaces the fragment's playlists.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

class PlaylistAddDialogListener implements DialogInterface.OnClickListener {

    final PlaylistFragment fragment;
    final EditText textInput;

    PlaylistAddDialogListener(PlaylistFragment fragment, EditText textInput) {
        this.fragment = fragment;
        this.textInput = textInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Only the check trims: the untrimmed text is saved, so " mix " keeps its spaces. A blank
        // name does nothing and shows no message.
        if (!textInput.getText().toString().trim().isEmpty()) {
            fragment.playlists.clear();
            fragment.playlists.addAll(fragment.database.addPlaylist(textInput.getText().toString()));
            Toast.makeText(fragment.d(), fragment.a(R.string.playlist_added), Toast.LENGTH_SHORT).show();
            fragment.adapter.c();
            fragment.loadPlaylists();
        }
    }
}
