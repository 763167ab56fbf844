/*
 * Click listener set on the privacy dialog's "public" radio button; the submit handler reads that
 * button's checked state instead.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class PublicClickListener implements View.OnClickListener {

    private final PrivacyDialogFragment fragment;

    PublicClickListener(PrivacyDialogFragment privacyDialogFragment) {
        fragment = privacyDialogFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
