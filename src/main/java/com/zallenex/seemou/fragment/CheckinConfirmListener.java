package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

/**
 * Passes the comment and the share choice to the parent EventDetailsFragment.
 */
class CheckinConfirmListener implements DialogInterface.OnClickListener {
    final CheckinCommentDialogFragment dialog;

    CheckinConfirmListener(CheckinCommentDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The value from getTargetFragment() must be an EventDetailsFragment or null; any other type fails this
        // cast.
        EventDetailsFragment parentFragment = (EventDetailsFragment) dialog.getTargetFragment();
        // When there is no parent, nothing happens and no check-in is sent.
        if (parentFragment != null) {
            parentFragment.checkIn(dialog.commentEditText.getText().toString(), dialog.shareFbCheckBox.isChecked());
        }
    }
}
