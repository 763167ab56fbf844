/*
 * Volley error handler tied to a RatingDialogFragment that only writes the error's message to
 * Volley's log, changing no view or dialog state.
 */
package com.zallenex.seemou.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;


class ErrorLogListener implements Response.ErrorListener {

    final RatingDialogFragment fragment;

    ErrorLogListener(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.e("Error: ", error.getMessage());
    }
}
