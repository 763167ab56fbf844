package com.zallenex.seemou.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Handles the outlet button of the rate-comment dialog: it asks the target fragment to show its
 * outlet screen, then closes the dialog.
 */
class RateOutletClickListener implements View.OnClickListener {

  private final AskToRateCommentDialogFragment owner;

  RateOutletClickListener(AskToRateCommentDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // Whatever getTargetFragment() returns must be a TopTenPromotionFragment or the cast throws; owner.dismiss() runs
    // either way.
    final Fragment targetFragment = owner.getTargetFragment();
    if (targetFragment != null) {
      ((TopTenPromotionFragment) targetFragment).showOutletFragment(true);
    }
    owner.dismiss();
  }
}
