/*
 * Handles a successful add-friend request from a Facebook friend row. It shows an info Crouton,
 * returns the row's progress button to idle and re-enables it, then marks the FriendEntry as
 * status 2 and asks the adapter to redraw. One instance is built per request and holds the
 * adapter, activity, entry and button it updates.
 */
package com.zallenex.seemou.adapter;

import android.app.Activity;

import com.android.volley.Response;
import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.FriendEntry;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * On a sent Facebook friend request, marks the friend pending so the row shows it.
 */
class FacebookFriendAddedListener implements Response.Listener {
    final FacebookFriendAdapter adapter;
    final Activity activity;
    final FriendEntry friend;
    final ActionProcessButton button;

    FacebookFriendAddedListener(FacebookFriendAdapter adapter, Activity activity, FriendEntry friend, ActionProcessButton button) {
        this.adapter = adapter;
        this.activity = activity;
        this.friend = friend;
        this.button = button;
    }

    @Override
    public void onResponse(Object response) {
        Crouton.makeText(activity, activity.getString(R.string.success_json_add_friend), Style.INFO).show();
        // Progress 0 restores the idle look, and re-enabling lets the row take taps again.
        button.setProgress(0);
        button.setEnabled(true);
        // Without notifyDataSetChanged the list would keep drawing the old status until the row is
        // next rebound.
        friend.setStatus(2);
        adapter.notifyDataSetChanged();
    }
}
