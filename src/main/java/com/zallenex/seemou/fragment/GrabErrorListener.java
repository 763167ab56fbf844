/*
 * Handles a failed grab request: it hides the small spinner, shows an alert chosen from the
 * server's error body, and makes grabButton visible again so the user can retry.
 */
package com.zallenex.seemou.fragment;

import android.view.View;


import com.zallenex.seemou.R;

import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.VolleyError;

class GrabErrorListener implements Response.ErrorListener {

    final EvoucherDetailsFragment fragment;

    GrabErrorListener(EvoucherDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Nothing is touched once the fragment is detached, because the alerts and strings need
        // its activity.
        if (fragment.getActivity() != null) {
            fragment.smallProgressBar.setVisibility(View.GONE);

            // Server error details
            final NetworkResponse networkResponse = error.networkResponse;
            // Check whether the error has a body
            if ((networkResponse == null) || (networkResponse.data == null)) {
                Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_grab), Style.ALERT).show();
            } else {
                // Only status 400 is parsed; any other status shows no alert, though the button
                // still comes back.
                switch (networkResponse.statusCode) {
                    case 400:
                        // Response Body
                        final String body = new String(networkResponse.data);
                        try {
                            // Parse JSON for the relevant info
                            final JSONObject response = new JSONObject(body);
                            // The body must be an object with an "error" object holding a "code";
                            // otherwise the empty catch ends the case with no alert.
                            final JSONObject err = response.getJSONObject("error");

                            String message = fragment.getActivity().getString(R.string.error_json_grab_generic);
                            final String code = err.getString("code");

                            // Codes 1004, 1002 and 1003 map to fixed strings, 1005 and 1006 show
                            // the server's own message, and any other code keeps the generic grab
                            // message; for example, code "1006" shows whatever text its message
                            // field holds.
                            if (code.equals("1004")) {
                                message = fragment.getActivity().getString(R.string.error_json_max_limit);
                            } else if (code.equals("1002")) {
                                message = fragment.getActivity().getString(R.string.error_json_promotion_remove);
                            } else if (code.equals("1003")) {
                                message = fragment.getActivity().getString(R.string.error_json_all_redeem);
                            } else if (code.equals("1005")
                                    || code.equals("1006")) {
                                message = err.getString("message");
                            }

                            Crouton.makeText(fragment.getActivity(), message, Style.ALERT).show();
                        } catch (Exception e) {
                        }

                        break;

                    default:
                        break;
                }
            }

            // Runs on every error path while the fragment is attached, including those that showed
            // no alert.
            fragment.grabButton.setVisibility(View.VISIBLE);
        }
    }
}
