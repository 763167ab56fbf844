/*
 * Handles a tap on the grab area with the same premium check and confirmation dialog as the button
 * handler, but a yes goes through GrabLayoutConfirmListener to the fragment's grabVoucher.
 */
package com.zallenex.seemou.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;


import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class GrabLayoutClickListener implements View.OnClickListener {

    final EvoucherDetailsFragment fragment;

    GrabLayoutClickListener(EvoucherDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Activity activity = fragment.getActivity();

        // With a premium voucher and an empty LOGIN_UPL_REF_CODE preference, the tap ends with an
        // alert and no dialog opens.
        if (fragment.voucher.isPremium() && SessionPrefs.getStringPref(activity, "LOGIN_UPL_REF_CODE").equals("")) {
            Crouton.makeText(activity, "This is a premium voucher, you would need to key in the merchant's referral code in Profile page in order to proceed", Style.ALERT).show();
            return;
        }

        final AlertDialog.Builder exitDialog = new AlertDialog.Builder(activity);
        String message = activity.getString(R.string.sure_grab);

        // Premium vouchers get a warning text in place of the sure_grab string, since a grab here
        // affects later premium grabs.
        if (fragment.voucher.isPremium()) {
            message = "You are about to grab a premium voucher, you will not be able to grab other premium voucher after grabbing this, proceed?";
        }

        exitDialog.setMessage(message);
        exitDialog.setPositiveButton(activity.getString(R.string.exit_yes), new GrabLayoutConfirmListener(this));
        exitDialog.setNegativeButton(activity.getString(R.string.exit_no), new GrabLayoutCancelListener(this));

        exitDialog.show();
    }
}
