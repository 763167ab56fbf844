package com.zallenex.seemou.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Dialog fragment that shows the Play Services error dialog for a status code.
 */
public class PlayServicesErrorDialog extends android.support.v4.app.w {
    /**
     * The status goes into the arguments bundle, so it survives re-creation of the fragment.
     */
    static PlayServicesErrorDialog newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        PlayServicesErrorDialog playServiceErrorDialog = new PlayServicesErrorDialog();
        playServiceErrorDialog.g(args);

        return playServiceErrorDialog;
    }

    @Override
    public Dialog c(Bundle bundle) {
        // Reads the status that newInstance stored under the same "status" key.
        int status = i().getInt("status");

        // this returns the dialog
        return GooglePlayServicesUtil.getErrorDialog(status, l(), 0);
    }

    // close the hosting activity together with the dialog
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host may already be detached at dismiss time, so it is checked before finish.
        if (l() != null) {
            l().finish();
        }
    }
}
