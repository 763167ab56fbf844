/*
 * Opens a friend's profile when a request row's name is tapped. It reads the entry at its stored
 * position from the adapter's list and adds a FriendProfileFragment into R.id.container through a
 * transaction placed on the back stack.
 */
package com.zallenex.seemou.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.FriendEntry;
import com.zallenex.seemou.fragment.FriendProfileFragment;

/**
 * Click listener to display the friend profile
 */
class RequestNameClickListener implements View.OnClickListener {
    final PendingFriendRequestAdapter adapter;
    final int position;


    RequestNameClickListener(PendingFriendRequestAdapter pendingFriendRequestAdapter, int position) {
        this.adapter = pendingFriendRequestAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The entry is read at click time, so it reflects any update ActionSuccessListener wrote
        // at that position.
        FriendEntry item = (FriendEntry) adapter.items.get(position);
        FragmentTransaction ft = ((FragmentActivity) adapter.context)
                .getSupportFragmentManager()
                .beginTransaction();
        // Putting the transaction on the back stack lets Back remove the added profile fragment.
        ft.addToBackStack(null);
        ft.add(R.id.container, FriendProfileFragment.newInstance(
                item.getUserId(),
                item.getFullName(),
                item.getAvatarUrl(),
                true
        ))
                .commit();
    }
}
