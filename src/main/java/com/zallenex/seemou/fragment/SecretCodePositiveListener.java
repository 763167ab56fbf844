package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

/**
 * An empty placeholder. The real submit handling is in SecretCodeSubmitListener, set in
 * SecretCodeDialog.onStart.
 */
class SecretCodePositiveListener implements android.content.DialogInterface.OnClickListener {
    final SecretCodeDialog fragment;
    SecretCodePositiveListener(SecretCodeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Handled by the listener set in SecretCodeDialog.onStart
    }
}
