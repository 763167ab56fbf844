/*
 * Positive button handler for the grab dialog. It passes the captured voucher, views and position
 * to the adapter's grabVoucher and then dismisses the dialog.
 */
package com.zallenex.seemou.adapter;

import android.content.DialogInterface;

class GrabConfirmListener implements DialogInterface.OnClickListener {
    final GrabClickListener parent;
    GrabConfirmListener(GrabClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.grabVoucher(parent.voucher, parent.progressBar, parent.grabButton, parent.soldOutButton, parent.position);
        dialog.dismiss();
    }
}
