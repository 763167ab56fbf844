package com.zallenex.seemou.fragment;

import android.view.View;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.ac;
import com.a.a.m;
import com.a.a.w;
import com.zallenex.seemou.R;

import org.json.JSONObject;

/**
 * Grab request failed: maps server error codes to messages and restores the grab button.
 */
class GrabErrorListener implements w {

    final EvoucherDetailsFragment fragment;

    GrabErrorListener(EvoucherDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ac error) {
        if (fragment.l() != null) {
            fragment.smallProgressBar.setVisibility(View.GONE);

            // Server error details
            final m networkResponse = error.a;
            // Check whether the error has a body
            if ((networkResponse == null) || (networkResponse.b == null)) {
                d.a(fragment.l(), fragment.l().getString(R.string.error_json_grab), i.a_3).b();
            } else {
                // Only HTTP 400 bodies are parsed; other statuses show no message.
                switch (networkResponse.a) {
                    case 400:
                        // Response Body
                        final String body = new String(networkResponse.b);
                        try {
                            // Parse JSON for the relevant info
                            final JSONObject response = new JSONObject(body);
                            final JSONObject err = response.getJSONObject("error");

                            String message = fragment.l().getString(R.string.error_json_grab_generic);
                            final String code = err.getString("code");

                            // Known codes use local strings; 1005 and 1006 show the server
                            // message; unknown codes use the generic text.
                            if (code.equals("1004")) {
                                message = fragment.l().getString(R.string.error_json_max_limit);
                            } else if (code.equals("1002")) {
                                message = fragment.l().getString(R.string.error_json_promotion_remove);
                            } else if (code.equals("1003")) {
                                message = fragment.l().getString(R.string.error_json_all_redeem);
                            } else if (code.equals("1005")
                                    || code.equals("1006")) {
                                message = err.getString("message");
                            }

                            d.a(fragment.l(), message, i.a_3).b();
                        } catch (Exception e) {
                        }

                        break;

                    default:
                        break;
                }
            }

            // Always restored so the user can retry after any error.
            fragment.grabButton.setVisibility(View.VISIBLE);
        }
    }
}
