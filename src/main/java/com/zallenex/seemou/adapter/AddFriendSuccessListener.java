package com.zallenex.seemou.adapter;

import android.app.Activity;
import android.view.View;

import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;

import org.json.JSONObject;

/**
 * onSuccess handler for adding a friend
 */
class AddFriendSuccessListener implements com.a.a.x {
    final ActionProcessButton button;
    final Activity activity;
    final FriendSearchAdapter adapter;

    AddFriendSuccessListener(FriendSearchAdapter a, Activity ctx, ActionProcessButton button) {
        this.adapter = a;
        this.activity = ctx;
        this.button = button;
    }

    @Override
    public void a(Object response) {
        a((JSONObject) response);
    }

    /**
     * On success the button is hidden, so the same person cannot be added twice from this row.
     */
    public void a(JSONObject jsonObject) {
        a.a.a.a.a.d.a(activity, activity.getString(R.string.success_json_add_friend),
                a.a.a.a.a.i.c).b();
        button.setProgress(0);
        button.setEnabled(true);
        button.setVisibility(View.INVISIBLE);
    }
}
