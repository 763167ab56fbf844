/*
 * Volley error handler for the grab request in RewardDetailFragment. It hides the small loader and
 * then may show an alert. A 400 response shows the message from the body's "error" object; no
 * response or no body shows a generic grab-failure string.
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

class RewardGrabErrorListener implements Response.ErrorListener {
    final RewardDetailFragment fragment;

    RewardGrabErrorListener(RewardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Returns early when getActivity() is null, so a response that arrives after the fragment has gone
        // touches no views.
        if (fragment.getActivity() == null) return;
        fragment.smallLoader.setVisibility(View.GONE);
        NetworkResponse errResp = error.networkResponse;
        if (errResp != null && errResp.data != null) {
            // Statuses other than 400 that come with a body, for example 500, hide the loader and
            // show no message.
            switch (errResp.statusCode) {
                case 400:
                    String json = new String(errResp.data);
                    try {
                        // A 400 body that is not JSON or lacks error.message is dropped silently,
                        // so no alert appears.
                        JSONObject errJson = new JSONObject(json);
                        String errMessage = errJson.getJSONObject("error").getString("message");
                        Crouton.makeText(fragment.getActivity(), errMessage, Style.ALERT).show();
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        } else {
            Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_grab), Style.ALERT).show();
        }
    }
}
