package com.zallenex.seemou.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

class FragmentNavClickListener implements View.OnClickListener {

  private final AskToRateCommentDialogFragment owner;

  FragmentNavClickListener(AskToRateCommentDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // Whatever j() returns must be a TopTenPromotionFragment or the cast throws; owner.a() runs
    // either way.
    final Fragment targetFragment = owner.j();
    if (targetFragment != null) {
      ((TopTenPromotionFragment) targetFragment).showOutletFragment(true);
    }
    owner.a();
  }
}
