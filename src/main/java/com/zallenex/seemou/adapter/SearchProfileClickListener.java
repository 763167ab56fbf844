/*
 * Opens a search result's profile when its avatar is tapped, mirroring the name listener. The
 * captured FriendEntry supplies the id, name and avatar URL, and the final argument is false.
 */
package com.zallenex.seemou.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.FriendEntry;
import com.zallenex.seemou.fragment.FriendProfileFragment;

/**
 * Loads friend profile for display when the profile pic is clicked
 */
class SearchProfileClickListener implements View.OnClickListener {
    final FriendSearchAdapter adapter;
    final FriendEntry friend;

    SearchProfileClickListener(FriendSearchAdapter adapter, FriendEntry friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        // adapter.context must be a FragmentActivity to reach the support fragment manager.
        FragmentTransaction ft = ((FragmentActivity) adapter.context)
                .getSupportFragmentManager()
                .beginTransaction();
        ft.addToBackStack(null);
        // add, rather than replace, stacks the profile over whatever R.id.container already holds.
        ft.add(R.id.container, FriendProfileFragment.newInstance(
                friend.getUserId(),
                friend.getFullName(),
                friend.getAvatarUrl(),
                false
        ))
                .commit();
    }
}
