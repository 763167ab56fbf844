/*
 * Negative-button handler of the grab confirmation opened from grabButton; it only dismisses the
 * dialog, so no grab request is sent.
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

class GrabButtonCancelListener implements DialogInterface.OnClickListener {

    final GrabButtonClickListener grabButtonListener;

    GrabButtonCancelListener(GrabButtonClickListener grabButtonListener) {
        this.grabButtonListener = grabButtonListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
