/*
 * Handles the secret-code dialog's negative button by cancelling the dialog, which closes it
 * without submitting any code.
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

class SecretCodeCancelListener implements android.content.DialogInterface.OnClickListener {
    final SecretCodeDialog fragment;
    SecretCodeCancelListener(SecretCodeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
