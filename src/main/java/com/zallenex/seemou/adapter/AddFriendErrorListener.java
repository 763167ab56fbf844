package com.zallenex.seemou.adapter;

import android.app.Activity;

import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

/**
 * onError handler for adding a friend
 */
class AddFriendErrorListener implements com.a.a.w {
    final ActionProcessButton button;
    final Activity activity;
    final FriendSearchAdapter adapter;

    AddFriendErrorListener(FriendSearchAdapter a, Activity ctx, ActionProcessButton button) {
        this.adapter = a;
        this.activity = ctx;
        this.button = button;
    }

    @Override
    public void a(com.a.a.ac volleyError) {
        // With no activity, nothing happens, and the button stays disabled.
        if (activity != null) {
            a.a.a.a.a.d.a(activity, activity.getString(R.string.error_json_post_general),
                    a.a.a.a.a.i.a_3).b();
            button.setProgress(0);
            button.setEnabled(true);
            SessionPrefs.logVolleyError(volleyError);
        }
    }
}
