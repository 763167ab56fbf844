package com.zallenex.seemou.activity;

import android.util.Log;

/**
 * Facebook login result callback; only a success leads on to the profile request.
 */
class FacebookLoginCallback implements com.facebook.n {
        final MergeFacebookActivity activity;
        FacebookLoginCallback(MergeFacebookActivity activity) {
            this.activity = activity;
        }

        // login cancelled
        @Override
        public void a() {
            Log.d("login Manager","cancel");
        }

        /**
         * Profile data is requested only after login has succeeded.
         */
        public void onSuccess(com.facebook.login.w result) {
            Log.d("login Manager","success");
            activity.requestProfile();
        }

        // login failed
        @Override
        public void a(com.facebook.p error) {
            // Logs the message of the error.
            Log.d("login Manager",error.getMessage());
        }

        @Override
        public void a(Object result) {
            // A result that is not that login type throws ClassCastException.
            onSuccess((com.facebook.login.w) result);
        }

    }
