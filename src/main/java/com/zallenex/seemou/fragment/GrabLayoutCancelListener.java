/*
 * Negative-button handler of the grab confirmation opened from the grab area; it only dismisses
 * the dialog, so no grab request is sent.
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

class GrabLayoutCancelListener implements DialogInterface.OnClickListener {

    final GrabLayoutClickListener grabLayoutListener;

    GrabLayoutCancelListener(GrabLayoutClickListener grabLayoutListener) {
        this.grabLayoutListener = grabLayoutListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
