/*
 * Positive-button handler of the grab confirmation opened from grabButton: it starts the
 * fragment's grabVoucher request, then dismisses the dialog.
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

class GrabButtonConfirmListener implements DialogInterface.OnClickListener {

    final GrabButtonClickListener grabButtonListener;

    GrabButtonConfirmListener(GrabButtonClickListener grabButtonListener) {
        this.grabButtonListener = grabButtonListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        grabButtonListener.fragment.grabVoucher();
        dialog.dismiss();
    }
}
