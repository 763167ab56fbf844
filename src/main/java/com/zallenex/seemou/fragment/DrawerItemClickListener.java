/*
 * Forwards each tap on a navigation drawer row to NavigationDrawerFragment.selectItem, passing the
 * tapped row's position unchanged.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

  private final NavigationDrawerFragment drawerFragment;

  DrawerItemClickListener(NavigationDrawerFragment drawerFragment) {
    this.drawerFragment = drawerFragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    drawerFragment.selectItem(position);
  }
}
