/*
 * Reacts to a tap on an artist in HomeFragment: position indexes homeFragment.artistList, and that
 * entry's id and name, with the localized artist type, become the arguments of a new
 * SongListFragment. The fragment is shown through a transaction from homeFragment's
 * FragmentManager. The network is checked first; without it nothing is created and only the
 * not-connected toast appears. The tapped View is not read.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import player.core.utils.ItemClickListener;
import player.core.utils.NetworkUtils;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

/**
 * Opens a SongListFragment for the tapped artist. When offline, no transaction is built and only a
 * toast is shown.
 */
class HomeArtistClickListener implements ItemClickListener.OnItemClickListener {

    final HomeFragment homeFragment;

    HomeArtistClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Checked on every tap, so losing the network between taps turns the same row from opening
        // a list into showing the toast.
        if (NetworkUtils.isConnected(homeFragment.d())) {
            FragmentManager fm = homeFragment.p();
            Fragment newFragment = new SongListFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            // "type" holds the localized artist string, so its value changes with the app
            // language.
            bundle.putString("type", homeFragment.getString(R.string.artist));
            // position must be a valid artistList index; otherwise get throws
            // IndexOutOfBoundsException here, before the arguments reach the fragment.
            bundle.putString("id", homeFragment.artistList.get(position).getId());
            bundle.putString("name", homeFragment.artistList.get(position).getName());
            // The arguments are attached before the fragment is handed to the transaction below.
            newFragment.setArguments(bundle);
            transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // The fragment looked up is the one tagged with the localized home string.
            transaction.a(homeFragment.p().findFragmentByTag(homeFragment.u().getString(R.string.home)));
            // The artist name is the fragment tag, so two artists with the same name get the same
            // tag.
            transaction.a(R.id.fragment, newFragment, homeFragment.artistList.get(position).getName());
            // The artist name is passed again here, as at the line above.
            transaction.a(homeFragment.artistList.get(position).getName());
            transaction.a();
            // Returning here keeps the toast below for the not-connected case only.
            return;
        }
        Toast.makeText(homeFragment.d(), homeFragment.u().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
    }
}
