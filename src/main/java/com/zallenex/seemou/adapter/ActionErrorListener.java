/*
 * Handles a failed approve or deny request sent by PendingFriendRequestAdapter.sendAction. It
 * shows an alert and re-enables both buttons that sendAction disabled. It then resets the progress
 * of whichever button was animating, chosen by the approve flag, and logs the error only when it
 * is non-null.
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
 * onError handler for sending approve / reject actions
 */
class ActionErrorListener implements Response.ErrorListener {
    final boolean approve;
    final ActionProcessButton approveButton;
    final ActionProcessButton denyButton;
    final Activity activity;
    final PendingFriendRequestAdapter adapter;

    /**
     * Takes the deny button before the approve button, the order sendAction uses; when only the
     * deny button is shown, the same button arrives in both places.
     */
    ActionErrorListener(PendingFriendRequestAdapter a,
                        Activity ctx,
                        ActionProcessButton denyButton,
                        ActionProcessButton approveButton,
                        boolean approve) {
        this.adapter = a;
        this.activity = ctx;
        this.approveButton = approveButton;
        this.denyButton = denyButton;
        this.approve = approve;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Crouton.makeText(activity, activity.getString(R.string.error_json_post_general),
                Style.ALERT).show();
        approveButton.setEnabled(true);
        denyButton.setEnabled(true);
        if (approve) {
            approveButton.setProgress(0);
        } else {
            denyButton.setProgress(0);
        }
        if (volleyError != null) SessionPrefs.logVolleyError(volleyError);
    }
}
