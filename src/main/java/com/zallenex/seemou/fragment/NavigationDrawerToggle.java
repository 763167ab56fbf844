/*
 * ActionBarDrawerToggle for NavigationDrawerFragment. It sets the fragment's userLearnedDrawer
 * flag on the first open and saves it in the default SharedPreferences under
 * navigation_drawer_learned. On both open and close, it invalidates the activity's options menu so
 * that the action items are built again for the new drawer state.
 */
package com.zallenex.seemou.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class NavigationDrawerToggle extends ActionBarDrawerToggle {
  private final NavigationDrawerFragment drawerFragment;

  NavigationDrawerToggle(NavigationDrawerFragment drawerFragment, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes,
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
  public void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
    // Returns early while isAdded() is false, leaving the flag and menu untouched.
    if (!drawerFragment.isAdded()) {
      return;
    }

    // The flag check means the preference is written only on the first open that finds it false;
    // later opens skip the edit.
    if (!drawerFragment.userLearnedDrawer) {
      // Remember that the user has opened the drawer.
      drawerFragment.userLearnedDrawer = true;
      SharedPreferences sp = PreferenceManager
          .getDefaultSharedPreferences(drawerFragment.getActivity());
      // apply() saves without blocking the drawer callback.
      sp.edit().putBoolean("navigation_drawer_learned", true).apply();
    }

    drawerFragment.getActivity().invalidateOptionsMenu();
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    super.onDrawerClosed(drawerView);
    if (!drawerFragment.isAdded()) {
      return;
    }

    drawerFragment.getActivity().invalidateOptionsMenu();
  }

}
