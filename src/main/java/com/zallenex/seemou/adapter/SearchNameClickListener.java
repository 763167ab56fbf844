/*
 * Opens a search result's profile when its name is tapped, adding a FriendProfileFragment built
 * from the captured FriendEntry to R.id.container. The listener holds the entry directly rather
 * than looking it up by position.
 */
package com.zallenex.seemou.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.FriendEntry;
import com.zallenex.seemou.fragment.FriendProfileFragment;

/**
 * Loads friend profile for display when the friend's name is clicked
 */
class SearchNameClickListener implements View.OnClickListener {
    final FriendSearchAdapter adapter;
    final FriendEntry friend;


    SearchNameClickListener(FriendSearchAdapter adapter, FriendEntry friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        // Throws ClassCastException if the adapter's context is not a FragmentActivity.
        FragmentTransaction ft = ((FragmentActivity) adapter.context)
                .getSupportFragmentManager()
                .beginTransaction();
        // The transaction goes on the back stack, so Back removes the profile again.
        ft.addToBackStack(null);
        ft.add(R.id.container, FriendProfileFragment.newInstance(
                friend.getUserId(),
                friend.getFullName(),
                friend.getAvatarUrl(),
                false
        ))
                .commit();
    }
}
