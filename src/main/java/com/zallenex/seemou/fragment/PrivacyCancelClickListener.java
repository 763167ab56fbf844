/*
 * Negative-button handler of the privacy dialog: it cancels the dialog, so no request is sent and
 * the stored privacy setting stays as it was.
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

class PrivacyCancelClickListener implements DialogInterface.OnClickListener {

    private final PrivacyDialogFragment fragment;

    PrivacyCancelClickListener(PrivacyDialogFragment privacyDialogFragment) {
        fragment = privacyDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
