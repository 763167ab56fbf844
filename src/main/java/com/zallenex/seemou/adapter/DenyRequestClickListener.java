package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.classes.ItemDetail;

/**
 * Click listener to handle processing denials to add a friend
 */
class DenyRequestClickListener implements View.OnClickListener {
    final PendingFriendRequestAdapter adapter;
    final RelativeLayout layout;
    final TextView statusView;
    final ActionProcessButton button;
    final ItemDetail request;
    final int position;

    DenyRequestClickListener(PendingFriendRequestAdapter pendingFriendRequestAdapter, ItemDetail request, ActionProcessButton addButton, RelativeLayout actionLayout, TextView statusView, int position) {
        this.adapter = pendingFriendRequestAdapter;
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
