package com.zallenex.seemou.adapter;

import android.app.Activity;

import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

/**
 * onError handler for sending approve / reject actions
 */
class ActionErrorListener implements com.a.a.w {
    final boolean approve;
    final ActionProcessButton approveButton;
    final ActionProcessButton denyButton;
    final Activity activity;
    final FriendRequestAdapter2 adapter;

    ActionErrorListener(FriendRequestAdapter2 a,
                        Activity ctx,
                        ActionProcessButton denyButton,
                        ActionProcessButton addButton,
                        boolean action) {
        this.adapter = a;
        this.activity = ctx;
        this.approveButton = addButton;
        this.denyButton = denyButton;
        this.approve = action;
    }

    @Override
    public void a(com.a.a.ac volleyError) {
        a.a.a.a.a.d.a(activity, activity.getString(R.string.error_json_post_general),
                a.a.a.a.a.i.a_3).b();
        // Both buttons become usable again so the user can retry or choose the other action.
        approveButton.setEnabled(true);
        denyButton.setEnabled(true);
        if (approve) {
            approveButton.setProgress(0);
        } else {
            denyButton.setProgress(0);
        }
        // A null error is only skipped for logging; the buttons and message are still reset.
        if (volleyError != null) SessionPrefs.logVolleyError(volleyError);
    }
}
