/*
 * Handles a successful add-friend request from FriendSearchAdapter.sendAddFriend. It shows a
 * confirmation, stops the button's progress and hides the button, so the row no longer offers to
 * add that friend.
 */
package com.zallenex.seemou.adapter;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;

import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * onSuccess handler for adding a friend
 */
class AddFriendSuccessListener implements Response.Listener {
    final ActionProcessButton button;
    final Activity activity;
    final FriendSearchAdapter adapter;

    AddFriendSuccessListener(FriendSearchAdapter a, Activity ctx, ActionProcessButton button) {
        this.adapter = a;
        this.activity = ctx;
        this.button = button;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type delivers an Object; it is cast and handed to the JSONObject
        // overload, which ignores the body.
        onResponse((JSONObject) response);
    }

    public void onResponse(JSONObject jsonObject) {
        Crouton.makeText(activity, activity.getString(R.string.success_json_add_friend),
                Style.INFO).show();
        button.setProgress(0);
        button.setEnabled(true);
        // INVISIBLE rather than GONE keeps the button's space in the row, so the surrounding views
        // do not shift.
        button.setVisibility(View.INVISIBLE);
    }
}
