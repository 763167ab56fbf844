/*
 * Positive-button handler of the grab confirmation opened from the grab area: it starts the
 * fragment's grabVoucher request, then dismisses the dialog.
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

class GrabLayoutConfirmListener implements DialogInterface.OnClickListener {

    final GrabLayoutClickListener grabLayoutListener;

    GrabLayoutConfirmListener(GrabLayoutClickListener grabLayoutListener) {
        this.grabLayoutListener = grabLayoutListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        grabLayoutListener.fragment.grabVoucher();
        dialog.dismiss();
    }
}
