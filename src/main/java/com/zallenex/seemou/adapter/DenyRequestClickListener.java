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
    final PendingFriendRequestAdapter adapter;
    final RelativeLayout layout;
    final TextView statusView;
    final ActionProcessButton denyButton;
    final FriendEntry request;
    final int position;

    DenyRequestClickListener(PendingFriendRequestAdapter pendingFriendRequestAdapter, FriendEntry request, ActionProcessButton denyButton, RelativeLayout actionLayout, TextView statusView, int position) {
        this.adapter = pendingFriendRequestAdapter;
        this.request = request;
        this.denyButton = denyButton;
        this.layout = actionLayout;
        this.statusView = statusView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The deny button is passed as both approve and deny, so only this button is disabled and
        // animated.
        adapter.sendAction(false, request, denyButton, denyButton, layout, statusView, position);
    }
}
