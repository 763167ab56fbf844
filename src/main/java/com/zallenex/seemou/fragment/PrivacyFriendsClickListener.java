/*
 * Click listener set on the privacy dialog's "friends" radio button; the submit handler reads that
 * button's checked state instead.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class PrivacyFriendsClickListener implements View.OnClickListener {

    private final PrivacyDialogFragment fragment;

    PrivacyFriendsClickListener(PrivacyDialogFragment privacyDialogFragment) {
        fragment = privacyDialogFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
