package com.zallenex.seemou.adapter;

import android.view.View;

import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.classes.FriendEntry;

/**
 * Click listener to handle processing requests to add a friend
 */
class AddFriendClickListener implements View.OnClickListener {
    final FriendSearchAdapter adapter;
    final ActionProcessButton button;
    final FriendEntry friend;


    AddFriendClickListener(FriendSearchAdapter adapter, FriendEntry friend, ActionProcessButton button) {
        this.adapter = adapter;
        this.friend = friend;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // The user id is sent to the server as friend_id.
        adapter.sendAddFriend(friend.getUserId(), button);
    }
}
