/*
 * Negative button handler for the grab confirmation dialog: it only dismisses the dialog, so no
 * request starts.
 */
package com.zallenex.seemou.adapter;

import android.content.DialogInterface;

class GrabCancelListener implements DialogInterface.OnClickListener {
    final GrabClickListener parent;
    GrabCancelListener(GrabClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
