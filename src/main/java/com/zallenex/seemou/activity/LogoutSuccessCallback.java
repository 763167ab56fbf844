/*
 * Volley success listener for the logout request. It ignores the reply's content and does the same
 * local logout as the error path: clear stored login data, open the email login screen in a
 * cleared task, show the logged-out notice and call goToLogin.
 */
package com.zallenex.seemou.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.zallenex.seemou.R;

import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class LogoutSuccessCallback implements Response.Listener {
        final MainActivity activity;

        LogoutSuccessCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        /**
         * The response is never read, so any successful reply counts as a completed logout.
         */
        public void handleLogoutResponse(JSONObject response)
        {
            com.zallenex.seemou.SessionPrefs.clearLoginData(activity.getApplicationContext());
            Intent intent = new Intent(activity, LoginEmailActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, leaving the login screen as the
            // only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // show the logout confirmation
            Crouton.makeText(activity, activity.getString(R.string.success_log_out), Style.INFO).show();
            activity.goToLogin();
        }

        @Override
        public void onResponse(final Object response) {
            handleLogoutResponse((JSONObject) response);
        }
    }
