package com.zallenex.seemou.fragment;

import com.zallenex.seemou.R;

import org.json.JSONObject;

/**
 * Handles a successful password change.
 */
class PasswordSuccessListener implements com.a.a.x {
    final EditProfileFragment fragment;
    PasswordSuccessListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object object) {
        onPasswordUpdated((JSONObject) object);
    }

    public void onPasswordUpdated(JSONObject jsonObject) {
        a.a.a.a.a.d.a(fragment.getActivity(), fragment.getActivity().getString(R.string.success_json_update_password), a.a.a.a.a.i.c).b();
        fragment.changePasswordButton.setProgress(0);
        fragment.changePasswordButton.setEnabled(true);
        // Both fields are emptied so the new password does not stay in the form.
        fragment.newPassword.setText("");
        fragment.confirmPassword.setText("");
    }
}
