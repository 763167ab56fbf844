package com.zallenex.seemou.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
  private final NavigationDrawerFragment drawerFragment;

  DrawerToggle(NavigationDrawerFragment drawerFragment, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes,
               int closeDrawerContentDescRes) {
    super(
        activity,
        drawerLayout,
        drawerImageRes,
        openDrawerContentDescRes,
        closeDrawerContentDescRes
    );
    this.drawerFragment = drawerFragment;
  }

  @Override
  public void a(View drawerView) {
    super.a(drawerView);
    // Returns early while p() is false, leaving the flag and menu untouched.
    if (!drawerFragment.p()) {
      return;
    }

    if (!drawerFragment.userLearnedDrawer) {
      // Remember that the user has opened the drawer.
      drawerFragment.userLearnedDrawer = true;
      SharedPreferences sp = PreferenceManager
          .getDefaultSharedPreferences(drawerFragment.l());
      // apply() writes in the background, so the callback doesn't wait on disk.
      sp.edit().putBoolean("navigation_drawer_learned", true).apply();
    }

    // Asks the activity to rebuild its options menu.
    drawerFragment.l().invalidateOptionsMenu();
  }

  @Override
  public void b(View drawerView) {
    super.b(drawerView);
    if (!drawerFragment.p()) {
      return;
    }

    drawerFragment.l().invalidateOptionsMenu();
  }

}
