/*
 * Volley success callback for the password change: it shows a confirmation while the fragment has
 * an activity, returns the button to idle and empties both password fields.
 */
package com.zallenex.seemou.fragment;

import com.zallenex.seemou.R;

import org.json.JSONObject;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class PasswordSuccessListener implements Response.Listener {
    final EditProfileFragment fragment;
    PasswordSuccessListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        // The raw Listener receives Object; the cast holds because a JsonObjectRequest delivers a
        // JSONObject.
        onPasswordUpdated((JSONObject) object);
    }

    public void onPasswordUpdated(JSONObject jsonObject) {
        // The reply may come after the user has left the screen, when there is no activity to show it in.
        if (fragment.getActivity() != null) {
            Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.success_json_update_password), Style.INFO).show();
        }
        fragment.changePasswordButton.setProgress(0);
        fragment.changePasswordButton.setEnabled(true);
        fragment.newPassword.setText("");
        fragment.confirmPassword.setText("");
    }
}
