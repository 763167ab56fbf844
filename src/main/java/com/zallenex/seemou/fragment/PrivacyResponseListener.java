package com.zallenex.seemou.fragment;

import org.json.JSONObject;

/**
 * Receives the privacy update reply. The reply content does not change anything in the dialog or
 * the prefs.
 */
class PrivacyResponseListener implements com.a.a.x {

    private final PrivacyDialogFragment fragment;

    PrivacyResponseListener(PrivacyDialogFragment privacyDialogFragment) {
        fragment = privacyDialogFragment;
    }

    @Override
    public void a(Object object) {
        handleResponse((JSONObject) object);
    }

    public void handleResponse(JSONObject jsonObject){
    }
}
