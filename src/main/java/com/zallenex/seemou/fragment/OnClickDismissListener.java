package com.zallenex.seemou.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Click handler that tells the TopTenPromotionFragment host to update its outlet view, then acts
 * on the dialog.
 */
class OnClickDismissListener implements View.OnClickListener {

    private final AskToRateCommentDialogFragment host;

    OnClickDismissListener(AskToRateCommentDialogFragment p1) {
        host = p1;
    }

    @Override
    public void onClick(View view) {
        Fragment parent = host.getTargetFragment();
        // The cast assumes the non-null parent is always a TopTenPromotionFragment; any other type
        // throws ClassCastException.
        if (parent != null){
            ((TopTenPromotionFragment) parent).showOutletFragment(false);
        }
        host.dismiss();
    }
}
