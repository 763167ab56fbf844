package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.classes.FriendEntry;

/**
 * Click listener to handle processing denials to add a friend
 */
class DenyRequestClickListener implements View.OnClickListener {
    final FriendRequestAdapter2 adapter;
    final RelativeLayout layout;
    final TextView statusView;
    final ActionProcessButton button;
    final FriendEntry request;
    final int position;

    DenyRequestClickListener(FriendRequestAdapter2 friendRequestAdapter2, FriendEntry request, ActionProcessButton addButton, RelativeLayout actionLayout, TextView statusView, int position) {
        this.adapter = friendRequestAdapter2;
        this.request = request;
        this.button = addButton;
        this.layout = actionLayout;
        this.statusView = statusView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The same button is passed as both add and deny, so only this button is disabled and
        // animated.
        adapter.sendAction(false, request, button, button, layout, statusView, position);
    }
}
