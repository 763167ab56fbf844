/*
 * Dialog fragment that shows the Google Play Services error dialog for a status code and closes
 * its hosting activity when dismissed. newInstance stores the status in the fragment arguments, so
 * it survives recreation, and onCreateDialog reads it back.
 */
package com.zallenex.seemou.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class PlayServicesErrorDialog extends DialogFragment {
    /**
     * Build through this factory: onCreateDialog reads the status from the arguments, and
     * getArguments() is null on a fragment created without them.
     */
    static PlayServicesErrorDialog newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        PlayServicesErrorDialog playServiceErrorDialog = new PlayServicesErrorDialog();
        playServiceErrorDialog.setArguments(args);

        return playServiceErrorDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // getInt returns 0 if the "status" key is absent.
        int status = getArguments().getInt("status");

        // this returns the dialog
        return GooglePlayServicesUtil.getErrorDialog(status, getActivity(), 0);
    }

    // close the hosting activity together with the dialog
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment may already be detached when it is dismissed; there is then no activity to
        // finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
