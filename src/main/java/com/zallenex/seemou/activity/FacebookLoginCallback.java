/*
 * Receives the outcome of a Facebook login started from the merge screen. A success asks the
 * owning activity to fetch the profile, while cancel and error are only written to the debug log
 * under the same tag.
 */
package com.zallenex.seemou.activity;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback {
        final MergeFacebookActivity activity;
        FacebookLoginCallback(MergeFacebookActivity activity) {
            this.activity = activity;
        }

        // login cancelled
        @Override
        public void onCancel() {
            Log.d("login Manager","cancel");
        }

        /**
         * Typed handler reached through the raw Object overload below; requestProfile on the
         * owning activity carries the flow on from here.
         */
        public void onSuccess(LoginResult result) {
            Log.d("login Manager","success");
            activity.requestProfile();
        }

        // login failed
        @Override
        public void onError(FacebookException error) {
            Log.d("login Manager",error.getMessage());
        }

        /**
         * The class implements the raw FacebookCallback type, so the SDK calls this Object
         * overload; the cast assumes the result is a LoginResult.
         */
        @Override
        public void onSuccess(Object result) {
            onSuccess((LoginResult) result);
        }

    }
