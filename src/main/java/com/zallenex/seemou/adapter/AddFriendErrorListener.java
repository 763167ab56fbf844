/*
 * Handles a failed add-friend request queued by FriendSearchAdapter.sendAddFriend. It shows an
 * alert, stops the button's endless progress, re-enables the button so the user can tap it again,
 * and logs the error.
 */
package com.zallenex.seemou.adapter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * onError handler for adding a friend
 */
class AddFriendErrorListener implements Response.ErrorListener {
    final ActionProcessButton button;
    final Activity activity;
    final FriendSearchAdapter adapter;

    AddFriendErrorListener(FriendSearchAdapter a, Activity ctx, ActionProcessButton button) {
        this.adapter = a;
        this.activity = ctx;
        this.button = button;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // With a null activity nothing happens at all: no alert, no button reset and no logging.
        if (activity != null) {
            Crouton.makeText(activity, activity.getString(R.string.error_json_post_general),
                    Style.ALERT).show();
            button.setProgress(0);
            button.setEnabled(true);
            SessionPrefs.logVolleyError(volleyError);
        }
    }
}
