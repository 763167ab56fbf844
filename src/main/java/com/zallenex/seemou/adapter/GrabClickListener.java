/*
 * Handles a tap on a row's grab button. A premium voucher is blocked with an alert when the stored
 * referral code is empty. Otherwise a confirmation dialog opens, and its yes button starts the
 * grab. The listener carries the row's voucher, views and position so the confirm listener can
 * pass them on to the adapter.
 */
package com.zallenex.seemou.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.PromotionItem;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class GrabClickListener implements View.OnClickListener {
    final EvoucherAdapter adapter;
    final PromotionItem voucher;
    final ProgressBar progressBar;
    final Button grabButton;
    final Button soldOutButton;
    /**
     * Index in the adapter's list captured when the row was bound.
     */
    final int position;
    GrabClickListener(EvoucherAdapter adapter, PromotionItem voucher, ProgressBar progressBar, Button grabButton, Button soldOutButton, int position) {
        this.adapter = adapter;
        this.voucher = voucher;
        this.progressBar = progressBar;
        this.grabButton = grabButton;
        this.soldOutButton = soldOutButton;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String referralCode = SessionPrefs.getStringPref(adapter.context, "LOGIN_UPL_REF_CODE");
        // isPremium holds the premium_cv flag. If the referral preference is null, equals throws here.
        if(voucher.isPremium() && referralCode.equals("")) {
            // The adapter's context must be an Activity for this Crouton alert, or the cast
            // throws.
            Crouton.makeText((Activity) adapter.context, "This is a premium voucher, you would need to key in the merchant's referral code in Profile page in order to proceed", Style.ALERT).show();
        } else {
            AlertDialog.Builder aBuilder = new AlertDialog.Builder(adapter.context);
            String txt = adapter.context.getString(R.string.sure_grab);
            aBuilder.setMessage(voucher.isPremium() ? "You are about to grab a premium voucher, you will not be able to grab other premium voucher after grabbing this, proceed?" : txt);
            // The yes button gets this listener, and GrabConfirmListener reads its fields to call
            // grabVoucher. The no button just closes the dialog.
            aBuilder.setPositiveButton(adapter.context.getString(R.string.exit_yes), new GrabConfirmListener(GrabClickListener.this));
            aBuilder.setNegativeButton(adapter.context.getString(R.string.exit_no), new GrabCancelListener(GrabClickListener.this));
            aBuilder.show();
        }
    }
}
