/*
 * The previous value comes from the constructor and was read when the request was built. The
 * activity is held directly because the dialog is already dismissed when Volley calls back, and by
 * then the fragment's getActivity() may return null. The message is shown as a Crouton alert on
 * that activity.
 */
package com.zallenex.seemou.fragment;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * A failed privacy update is reported to the user, and the setting stored before it is put back.
 */
class PrivacyErrorListener implements Response.ErrorListener {

    private final PrivacyDialogFragment fragment;
    private final Activity activity;
    private final String previousSetting;

    PrivacyErrorListener(PrivacyDialogFragment privacyDialogFragment, Activity activity, String previousSetting) {
        fragment = privacyDialogFragment;
        this.activity = activity;
        this.previousSetting = previousSetting;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SessionPrefs.putStringPref(activity, "LOGIN_PRIVACY_SETTING", previousSetting);
        Crouton.makeText(activity, activity.getString(R.string.error_json_post_general), Style.ALERT).show();
    }
}
