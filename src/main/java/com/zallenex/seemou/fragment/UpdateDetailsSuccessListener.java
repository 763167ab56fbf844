/*
 * Volley success callback for the details update: it shows a confirmation, returns the button to
 * idle, saves the submitted names to session preferences and flags the app so the drawer is
 * updated.
 */
package com.zallenex.seemou.fragment;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

import org.json.JSONObject;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class UpdateDetailsSuccessListener implements Response.Listener {
    final EditProfileFragment fragment;
    final String firstName;
    final String lastName;
    /**
     * Names are captured when the request is built, so text typed while it is in flight is not
     * saved.
     */
    UpdateDetailsSuccessListener(EditProfileFragment fragment, String firstName, String lastName) {
        this.fragment = fragment;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public void onResponse(Object object) {
        onUpdateSuccess((JSONObject) object);
    }

    public void onUpdateSuccess(JSONObject jsonObject) {
        Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.success_json_update_details), Style.INFO).show();
        fragment.updateDetailsButton.setProgress(0);
        fragment.updateDetailsButton.setEnabled(true);

        // These are the values later read to fill the form and to build the avatar upload token.
        SessionPrefs.putStringPref(fragment.getActivity(), "LOGIN_FIRST_NAME", firstName);
        SessionPrefs.putStringPref(fragment.getActivity(), "LOGIN_LAST_NAME", lastName);
        fragment.app.setDrawerUpdatePending(true);
    }
}
