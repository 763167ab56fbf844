/*
 * Click handler for the change password button; it passes each tap to
 * EditProfileFragment.changePassword.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class PasswordClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;
    PasswordClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.changePassword();
    }
}
