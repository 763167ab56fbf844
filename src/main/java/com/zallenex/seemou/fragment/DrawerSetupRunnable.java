/*
 * When run, this syncs the drawer toggle's indicator with whether the drawer is open or closed.
 */
package com.zallenex.seemou.fragment;

class DrawerSetupRunnable implements Runnable {

  private final NavigationDrawerFragment drawerFragment;

  DrawerSetupRunnable(NavigationDrawerFragment drawerFragment) {
    this.drawerFragment = drawerFragment;
  }

  @Override
  public void run() {

    drawerFragment.drawerToggle.syncState();
  }
}
