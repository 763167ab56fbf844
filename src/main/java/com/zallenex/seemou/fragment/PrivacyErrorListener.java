package com.zallenex.seemou.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed privacy update is not reported to the user.
 */
class PrivacyErrorListener implements Response.ErrorListener {

    private final PrivacyDialogFragment fragment;

    PrivacyErrorListener(PrivacyDialogFragment privacyDialogFragment) {
        fragment = privacyDialogFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
