/*
 * Applies a successful approve or deny response to one pending-request row: it hides the action
 * buttons, shows the status text, stops the animating button and marks the FriendEntry.
 * PendingFriendRequestAdapter.getView reads the entry's flags when the row is drawn again, so a
 * recycled row keeps the finished state.
 */
package com.zallenex.seemou.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.FriendEntry;

import org.json.JSONObject;

/**
 * onSuccess handler for sending approve / reject actions
 */
class ActionSuccessListener implements Response.Listener {
    final PendingFriendRequestAdapter adapter;
    final RelativeLayout layout;
    final TextView statusView;
    final boolean approve;
    final ActionProcessButton approveButton;
    final FriendEntry request;
    final Activity activity;
    final ActionProcessButton denyButton;
    final int position;


    ActionSuccessListener(PendingFriendRequestAdapter a,
                          RelativeLayout l, TextView v,
                          boolean approve,
                          ActionProcessButton approveButton, FriendEntry user, Activity ctx,
                          ActionProcessButton denyButton, int position) {
        this.adapter = a;
        this.layout = l;
        this.statusView = v;
        this.approve = approve;
        this.approveButton = approveButton;
        this.request = user;
        this.activity = ctx;
        this.denyButton = denyButton;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type delivers an Object, which is cast and forwarded to the JSONObject
        // overload; that overload never reads the response body.
        onResponse((JSONObject) response);
    }

    public void onResponse(JSONObject jsonObject) {
        layout.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        // Approve sets selected true and visible false, while deny sets selected false and visible
        // true; getView maps these pairs to the approved and denied labels.
        if (approve) {
            approveButton.setProgress(0);
            request.setSelected(true);
            request.setVisible(false);
            statusView.setText(activity.getString(R.string.tv_friend_approve));
        } else {
            denyButton.setProgress(0);
            request.setSelected(false);
            request.setVisible(true);
            statusView.setText(activity.getString(R.string.tv_friend_deny));
        }
        // Writes the entry back at the position that was captured when getView bound the row.
        adapter.items.set(position, request);
    }

}
