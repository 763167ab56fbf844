package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

/**
 * An empty placeholder. The real submit handling is in SecretCodeSubmitListener, set in
 * BarcodeDialog.onStart.
 */
class SecretCodePositiveListener implements android.content.DialogInterface.OnClickListener {
    final BarcodeDialog fragment;
    SecretCodePositiveListener(BarcodeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Handled by the listener set in BarcodeDialog.onStart
    }
}
