/*
 * Success listener for the privacy update post: it casts the reply to a JSONObject, as
 * JsonObjectRequest delivers, and passes it to handleResponse.
 */
package com.zallenex.seemou.fragment;

import org.json.JSONObject;
import com.android.volley.Response;

class PrivacyResponseListener implements Response.Listener {

    private final PrivacyDialogFragment fragment;

    PrivacyResponseListener(PrivacyDialogFragment privacyDialogFragment) {
        fragment = privacyDialogFragment;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((JSONObject) object);
    }

    public void handleResponse(JSONObject jsonObject){
    }
}
