/*
 * Callback that reports the navigation drawer choice by its list position.
 */
package com.zallenex.seemou.fragment;

public interface NavigationDrawerCallbacks {

  public void onNavigationDrawerItemSelected(int position);

}
