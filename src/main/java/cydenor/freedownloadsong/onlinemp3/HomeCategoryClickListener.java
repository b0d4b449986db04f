/*
 * Handles a tap in HomeFragment's category list the same way the artist listener handles artists:
 * the id and name at position in homeFragment.categoryList, with the localized category type,
 * become the arguments of a new SongListFragment, which a transaction from homeFragment's
 * FragmentManager shows. Without a connection nothing is built and the not-connected toast
 * appears. Each tap creates its own fragment and transaction.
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
 * Opens a SongListFragment for the tapped category. When offline, no transaction is built and only
 * a toast is shown.
 */
class HomeCategoryClickListener implements ItemClickListener.OnItemClickListener {

    final HomeFragment homeFragment;

    HomeCategoryClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The connection is tested per tap, so the same row can open a list once and show the
        // toast the next time.
        if (NetworkUtils.isConnected(homeFragment.d())) {
            FragmentManager fm = homeFragment.p();
            Fragment newFragment = new SongListFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            // "type" holds the localized category string, so its value changes with the app
            // language.
            bundle.putString("type", homeFragment.getString(R.string.category));
            // position must be a valid categoryList index; otherwise get throws here, before the
            // arguments reach the fragment.
            bundle.putString("id", homeFragment.categoryList.get(position).getId());
            bundle.putString("name", homeFragment.categoryList.get(position).getName());
            // Arguments are set before the fragment goes into the transaction.
            newFragment.setArguments(bundle);
            transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // The fragment looked up is the one tagged with the localized home string.
            transaction.a(homeFragment.p().findFragmentByTag(homeFragment.u().getString(R.string.home)));
            // The category name is the fragment tag, so two categories with the same name get the
            // same tag.
            transaction.a(R.id.fragment, newFragment, homeFragment.categoryList.get(position).getName());
            // The category name is passed again here, as at the line above.
            transaction.a(homeFragment.categoryList.get(position).getName());
            transaction.a();
            // Without this return the not-connected toast would also show after a successful tap.
            return;
        }
        Toast.makeText(homeFragment.d(), homeFragment.u().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
    }
}
