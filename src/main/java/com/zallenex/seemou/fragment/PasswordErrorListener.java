package com.zallenex.seemou.fragment;

import com.zallenex.seemou.R;

/**
 * Restores the password button after a failed change.
 */
class PasswordErrorListener implements com.a.a.w {
    final EditProfileFragment fragment;
    PasswordErrorListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.ac volleyError) {
        // Both null checks let an error arrive after the fragment has lost its activity or view
        // without throwing.
        if (fragment.getActivity() != null) {
            a.a.a.a.a.d.a(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_update_password), a.a.a.a.a.i.a_3).b();
        }
        if (fragment.changePasswordButton != null) {
            fragment.changePasswordButton.setProgress(0);
            fragment.changePasswordButton.setEnabled(true);
        }
        com.a.a.ad.c("Error: ", volleyError.getMessage());
    }
}
