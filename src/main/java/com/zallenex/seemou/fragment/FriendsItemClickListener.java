/*
 * Opens a friend's profile when a grid cell is tapped. The tapped position indexes straight into
 * the owning FriendsFragment's friends list, and that entry's user id, name and avatar URL go to a
 * new FriendProfileFragment.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.FriendEntry;
import android.support.v4.app.FragmentTransaction;

class FriendsItemClickListener implements AdapterView.OnItemClickListener {

  // Used to access member variables of the external class
  final FriendsFragment fragment;

  FriendsItemClickListener(FriendsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(android.widget.AdapterView parent, View view,
      int position, long id) {
    // Get the clicked friend
    FriendEntry item = (FriendEntry) fragment.friends.get(position);

    // The friend detail fragment transaction
    FragmentTransaction transaction = fragment
        .getActivity().getSupportFragmentManager().beginTransaction();
    transaction.addToBackStack(null);

    
    // The profile is added on top of the grid rather than replacing it, and the back stack entry
    // lets Back remove it again.
    transaction
        .add(R.id.container,
            FriendProfileFragment.newInstance(item.getUserId(),
                item.getFullName(), item.getAvatarUrl(), false)).commit();
  }

}
