/*
 * Handles a failed add-friend request from a Facebook friend row. It logs the Volley error through
 * SessionPrefs, shows a general alert Crouton, and restores the button so the user can tap again.
 * The FriendEntry is not touched, so the row keeps its previous status.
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
 * On a failed Facebook friend request, shows an error and lets the user try again.
 */
class FacebookFriendErrorListener implements Response.ErrorListener {
    final Activity activity;
    final ActionProcessButton button;

    FacebookFriendErrorListener(Activity activity, ActionProcessButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        SessionPrefs.logVolleyError(volleyError);
        Crouton.makeText(activity, activity.getString(R.string.error_json_post_general), Style.ALERT).show();
        // This is the same reset as on success, so the button leaves its progress state whatever
        // the outcome.
        button.setProgress(0);
        button.setEnabled(true);
    }
}
