/*
 * Validates and submits the code typed into SecretCodeDialog. An empty field gets an error, and
 * the dialog stays open. Otherwise the text goes to redeemWithCode when the target is a
 * WalletEvoucherDetailsFragment, or to redeemSerial when it is a RewardDetailFragment, and the
 * dialog is dismissed even when the target is neither.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

class SecretCodeSubmitListener implements android.view.View.OnClickListener {
    final SecretCodeDialog fragment;
    SecretCodeSubmitListener(SecretCodeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        Boolean isDismiss = false;

        if (fragment.secretCodeInput.getText().toString().equals("")) {
            fragment.secretCodeInput.setError(fragment.getString(R.string.error_generic_empty));
        } else {

            // instanceof is false for a null target, so a dialog with no target fragment makes no
            // redeem call.
            if(fragment.getTargetFragment() instanceof WalletEvoucherDetailsFragment) {
                WalletEvoucherDetailsFragment walletFragment = (WalletEvoucherDetailsFragment) fragment.getTargetFragment();
                if(walletFragment != null) {
                    walletFragment.redeemWithCode(fragment.secretCodeInput.getText().toString());
                }
            }

            if(fragment.getTargetFragment() instanceof RewardDetailFragment) {
                RewardDetailFragment rewardFragment = (RewardDetailFragment) fragment.getTargetFragment();
                if(rewardFragment != null) {
                    rewardFragment.redeemSerial(fragment.secretCodeInput.getText().toString());
                }
            }

            isDismiss = true;

        }

        if(isDismiss){
            fragment.dismiss();
        }

    }
}
