/*
 * Dialog button handler that cancels the dialog whose button was pressed, which also runs that
 * dialog's cancel listener if one is set.
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final RatingDialogFragment fragment;

    CancelClickListener(RatingDialogFragment fragInput) {
        fragment = fragInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
