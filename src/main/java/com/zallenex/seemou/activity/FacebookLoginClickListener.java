/*
 * Click handler that starts a Facebook login with the merge activity as host, asking for the read
 * permissions listed in MergeFacebookActivity.PERMISSIONS.
 */
package com.zallenex.seemou.activity;

import android.view.View;

import com.facebook.login.LoginManager;

class FacebookLoginClickListener implements View.OnClickListener {

        final MergeFacebookActivity activity;

        FacebookLoginClickListener(MergeFacebookActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            LoginManager
                    .getInstance()
                    .logInWithReadPermissions(activity, MergeFacebookActivity.PERMISSIONS);

        }
    }
