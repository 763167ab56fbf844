/*
 * Click handler for a pending request's approve button. It holds the row's views, the request
 * entry and its list position, and hands them all to PendingFriendRequestAdapter.sendAction with
 * the action set to true.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.classes.FriendEntry;

/**
 * Click listener to handle processing requests to add a friend
 */
class ApproveRequestClickListener implements View.OnClickListener {
    final PendingFriendRequestAdapter adapter;
    final RelativeLayout layout;
    final TextView statusView;
    final ActionProcessButton approveButton;
    final ActionProcessButton denyButton;
    final FriendEntry request;
    final int position;

    /**
     * The views and position are captured when getView binds the row, so each bind creates a new
     * listener.
     */
    ApproveRequestClickListener(PendingFriendRequestAdapter pendingFriendRequestAdapter, FriendEntry request,
                                ActionProcessButton approveButton, ActionProcessButton denyButton,
                                RelativeLayout actionLayout, TextView statusView,
                                int position) {
        this.adapter = pendingFriendRequestAdapter;
        this.request = request;
        this.approveButton = approveButton;
        this.denyButton = denyButton;
        this.layout = actionLayout;
        this.statusView = statusView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Both buttons are passed so that sendAction can disable them while the request runs.
        adapter.sendAction(true, request, approveButton, denyButton, layout, statusView, position);
    }
}
