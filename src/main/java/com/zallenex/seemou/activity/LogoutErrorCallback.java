package com.zallenex.seemou.activity;

import android.content.Intent;

import com.zallenex.seemou.R;

/**
 * Handles a logout error the same way as a success: the local session is dropped anyway.
 */
class LogoutErrorCallback implements com.a.a.w {
        final MainActivity activity;

        LogoutErrorCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void a(final com.a.a.ac error) {
            // Stored credentials are cleared even when the server call failed.
            com.zallenex.seemou.SessionPrefs.clearLoginData(activity.getApplicationContext());
            Intent intent = new Intent(activity, LoginEmailActivity.class);
            // Clearing the task keeps signed-in screens out of the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // show the logout confirmation
            a.a.a.a.a.d.a(activity, activity.getString(R.string.success_log_out), a.a.a.a.a.i.c).b();
            // Runs after startActivity, matching the success path.
            activity.goToLogin();
        }
    }
