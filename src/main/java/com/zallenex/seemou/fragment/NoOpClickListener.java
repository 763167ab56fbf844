/*
 * Dialog button handler that does nothing itself; an AlertDialog still dismisses itself after one
 * of its standard buttons is pressed.
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final AskToRateCommentDialogFragment owner;

    NoOpClickListener(AskToRateCommentDialogFragment ownerInput) {
        owner = ownerInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
