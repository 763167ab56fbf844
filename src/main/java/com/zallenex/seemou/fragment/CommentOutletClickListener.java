package com.zallenex.seemou.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Comment button handler: the TopTenPromotionFragment host opens the outlet on its comments tab,
 * then the dialog is dismissed.
 */
class CommentOutletClickListener implements View.OnClickListener {

    private final AskToRateCommentDialogFragment host;

    CommentOutletClickListener(AskToRateCommentDialogFragment p1) {
        host = p1;
    }

    @Override
    public void onClick(View view) {
        // Without a target fragment only the dismiss below runs.
        Fragment parent = host.getTargetFragment();
        // The cast assumes the non-null parent is always a TopTenPromotionFragment; any other type
        // throws ClassCastException.
        if (parent != null){
            ((TopTenPromotionFragment) parent).showOutletFragment(false);
        }
        // The dialog is dismissed in every case, with or without a target.
        host.dismiss();
    }
}
