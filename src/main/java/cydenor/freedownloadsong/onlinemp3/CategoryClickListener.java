/*
 * Opens a song list for the tapped category. It builds a SongListFragment whose arguments are type
 * (the category string), id and name from fragment.categories at the tapped position, and hands it
 * to a transaction from fragment.p() together with the R.id.fragment container and the category
 * name.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

import player.core.utils.ItemClickListener;

class CategoryClickListener implements ItemClickListener.OnItemClickListener {

    final CategoryFragment fragment;

    CategoryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        android.support.v4.app.p fragmentManager = fragment.p();
        android.support.v4.app.j songListFragment = new SongListFragment();
        android.support.v4.app.C fragmentTransaction = fragmentManager.a();
        Bundle bundle = new Bundle();
        bundle.putString("type", fragment.a(R.string.category));
        // position indexes fragment.categories directly, so that list must match what the grid
        // shows.
        bundle.putString("id", fragment.categories.get(position).getId());
        bundle.putString("name", fragment.categories.get(position).getName());
        songListFragment.m(bundle);

        fragmentTransaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.a(fragment.p().a(fragment.u().getString(R.string.categories)));
        fragmentTransaction.a(R.id.fragment, songListFragment, fragment.categories.get(position).getName());
        fragmentTransaction.a(fragment.categories.get(position).getName());
        fragmentTransaction.a();
    }
}
