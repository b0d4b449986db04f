/*
 * Drawer toggle linking a toolbar to a DrawerLayout through ActionBarDrawerToggle; onDrawerSlide
 * only passes the offset on to the base class, so the toggle behaves like the stock one.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class NavigationDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    NavigationDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        super(hostActivity, drawerLayout, toolbar, openRes, closeRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
    }
}
