/*
 * Opens CheckinCommentDialogFragment for the fragment's eventId, with EventDetailsFragment as
 * target fragment under request code 1340 so the dialog can call back into it.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class CheckInClickListener implements View.OnClickListener
{
    final EventDetailsFragment fragment;

    CheckInClickListener(EventDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        CheckinCommentDialogFragment dialog = CheckinCommentDialogFragment.newInstance(fragment.eventId);
        dialog.setTargetFragment(fragment, 1340);
        dialog.show(fragment.getFragmentManager(), "dialog");
    }
}
