package com.zallenex.seemou.fragment;

import com.a.a.ac;
import com.a.a.ad;
import com.a.a.w;

/**
 * Error handler for the rating request; it only logs, so the dialog stays open.
 */
class ErrorLogListener implements w {

    final RatingDialogFragment fragment;

    ErrorLogListener(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ac arg0) {
        ad.c("Error: ", arg0.getMessage());
    }
}
