/*
 * Volley error listener for the logout request that still completes a local logout. It clears the
 * stored login data, opens the email login screen as a fresh task, shows the logged-out notice and
 * then calls the activity's goToLogin.
 */
package com.zallenex.seemou.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallenex.seemou.R;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class LogoutErrorCallback implements Response.ErrorListener {
        final MainActivity activity;

        LogoutErrorCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(final VolleyError error) {
            // Runs before navigation, so the stored login data is already gone when the login
            // screen starts.
            com.zallenex.seemou.SessionPrefs.clearLoginData(activity.getApplicationContext());
            Intent intent = new Intent(activity, LoginEmailActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so
            // Back cannot return to the signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // show the logout confirmation
            Crouton.makeText(activity, activity.getString(R.string.success_log_out), Style.INFO).show();
            activity.goToLogin();
        }
    }
