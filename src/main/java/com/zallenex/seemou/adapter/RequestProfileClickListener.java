/*
 * Opens a friend's profile when a request row's avatar is tapped, doing the same as the name
 * listener. The entry at the stored position supplies the id, name and avatar URL for a
 * FriendProfileFragment added to R.id.container.
 */
package com.zallenex.seemou.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.FriendEntry;
import com.zallenex.seemou.fragment.FriendProfileFragment;

/**
 * Opens the profile of the friend when the profile pic is clicked
 */
class RequestProfileClickListener implements View.OnClickListener {
    final PendingFriendRequestAdapter adapter;
    final int position;


    RequestProfileClickListener(PendingFriendRequestAdapter pendingFriendRequestAdapter, int position) {
        this.adapter = pendingFriendRequestAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The casts require adapter.context to be a FragmentActivity and the list element to be a
        // FriendEntry.
        FriendEntry item = (FriendEntry) adapter.items.get(position);
        FragmentTransaction ft = ((FragmentActivity) adapter.context)
                .getSupportFragmentManager()
                .beginTransaction();
        ft.addToBackStack(null);
        // The last argument is true here, while the search listeners pass false.
        ft.add(R.id.container, FriendProfileFragment.newInstance(
                item.getUserId(),
                item.getFullName(),
                item.getAvatarUrl(),
                true
        ))
                .commit();
    }
}
