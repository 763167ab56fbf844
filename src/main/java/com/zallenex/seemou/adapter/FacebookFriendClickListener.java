/*
 * Forwards a tap on a Facebook friend row's add button to the adapter's sendAddFacebookFriend. It
 * passes along the FriendEntry and button captured when the listener was created, so each row
 * needs its own instance.
 */
package com.zallenex.seemou.adapter;

import android.view.View;

import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.classes.FriendEntry;

/**
 * Add button of a Facebook friend row.
 */
class FacebookFriendClickListener implements View.OnClickListener {
    final FacebookFriendAdapter adapter;
    final FriendEntry friend;
    final ActionProcessButton button;

    FacebookFriendClickListener(FacebookFriendAdapter adapter, FriendEntry friend, ActionProcessButton button) {
        this.adapter = adapter;
        this.friend = friend;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        adapter.sendAddFacebookFriend(friend, button);
    }
}
