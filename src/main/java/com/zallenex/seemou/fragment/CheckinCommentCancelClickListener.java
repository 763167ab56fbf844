/*
 * Negative-button handler for the check-in comment dialog; it cancels the dialog through the
 * interface passed to the click callback.
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

class CheckinCommentCancelClickListener implements DialogInterface.OnClickListener {
    final CheckinCommentDialogFragment dialog;
    CheckinCommentCancelClickListener(CheckinCommentDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
