package com.zallenex.seemou.activity;

import android.content.Intent;

import com.zallenex.seemou.R;

import org.json.JSONObject;

/**
 * On a logout reply, clears the session and returns to the email login screen.
 */
class LogoutSuccessCallback implements com.a.a.x {
        final MainActivity activity;

        LogoutSuccessCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        public void handleLogoutResponse(JSONObject response)
        {
            // Login data is cleared before the login screen starts, so it never sees the old
            // session.
            com.zallenex.seemou.SessionPrefs.clearLoginData(activity.getApplicationContext());
            Intent intent = new Intent(activity, LoginEmailActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot reach
            // signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // show the logout confirmation
            a.a.a.a.a.d.a(activity, activity.getString(R.string.success_log_out), a.a.a.a.a.i.c).b();
            // Called after the intent has already been started, so both routes to login run.
            activity.goToLogin();
        }

        @Override
        public void a(final Object response) {
            handleLogoutResponse((JSONObject) response);
        }
    }
