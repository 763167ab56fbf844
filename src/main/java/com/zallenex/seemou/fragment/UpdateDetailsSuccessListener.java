package com.zallenex.seemou.fragment;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

import org.json.JSONObject;

/**
 * Handles a successful details update by storing the names that were sent.
 */
class UpdateDetailsSuccessListener implements com.a.a.x {
    final EditProfileFragment fragment;
    final String firstName;
    final String lastName;
    UpdateDetailsSuccessListener(EditProfileFragment fragment, String firstName, String lastName) {
        this.fragment = fragment;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public void a(Object object) {
        // The response is expected to be a JSONObject; any other type fails this cast.
        onUpdateSuccess((JSONObject) object);
    }

    public void onUpdateSuccess(JSONObject jsonObject) {
        a.a.a.a.a.d.a(fragment.getActivity(), fragment.getActivity().getString(R.string.success_json_update_details), a.a.a.a.a.i.c).b();
        fragment.updateDetailsButton.setProgress(0);
        fragment.updateDetailsButton.setEnabled(true);

        // Stores the names captured when the request was built, not the current field contents.
        SessionPrefs.putStringPref(fragment.getActivity(), "LOGIN_FIRST_NAME", firstName);
        SessionPrefs.putStringPref(fragment.getActivity(), "LOGIN_LAST_NAME", lastName);
        fragment.app.setTacAccepted(true);
    }
}
