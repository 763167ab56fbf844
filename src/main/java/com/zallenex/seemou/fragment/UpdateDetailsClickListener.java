/*
 * Click handler for the update details button; it passes each tap to
 * EditProfileFragment.updateDetails, which validates and sends.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class UpdateDetailsClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;
    UpdateDetailsClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.updateDetails();
    }
}
