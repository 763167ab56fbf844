/*
 * Click listener set on the privacy dialog's "only me" radio button; the submit handler reads that
 * button's checked state instead.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class OnlyMeClickListener implements View.OnClickListener {

    private final PrivacyDialogFragment fragment;

    OnlyMeClickListener(PrivacyDialogFragment privacyDialogFragment) {
        fragment = privacyDialogFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
