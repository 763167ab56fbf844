/*
 * Volley error handler for the redeem request in RewardDetailFragment. It shows the barcode image
 * again, hides the small loading bar and shows an alert with the server's message. The message is
 * read from the body's "error" object; if there is no body, the body is not JSON or the message is
 * empty, a fallback string is shown instead.
 */
package com.zallenex.seemou.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zallenex.seemou.R;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class RedeemErrorListener implements Response.ErrorListener {
    final RewardDetailFragment fragment;

    RedeemErrorListener(RewardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Skips everything when the fragment is detached, because both the views and the string
        // lookup need an activity.
        if (fragment.getActivity() == null) return;
        fragment.barcodeImage.setVisibility(View.VISIBLE);
        fragment.smallLoadingBar.setVisibility(View.INVISIBLE);
        String errMessage = "";
        NetworkResponse restErrObj = volleyError.networkResponse;
        // With no network response, for example on a timeout, the body becomes an empty string,
        // which fails to parse and so leads to the fallback message.
        String json = (restErrObj != null && restErrObj.data != null) ? new String(restErrObj.data) : "";
        JSONObject errJson = null;
        try {
            // Example: the body {"error":{"message":"Expired"}} shows "Expired". Any parse failure
            // leaves errMessage empty.
            JSONObject jsonObj = new JSONObject(json);
            errJson = jsonObj.getJSONObject("error");
            errMessage = errJson.getString("message");
            Log.d("error", jsonObj.toString());
        } catch (JSONException e) {

        }

        if (!TextUtils.isEmpty(errMessage)) {
            Crouton.makeText(fragment.getActivity(), errMessage, Style.ALERT).show();
        } else {
            errMessage = fragment.getActivity().getString(R.string.scan_redeem_fail);
            Crouton.makeText(fragment.getActivity(), errMessage, Style.ALERT).show();
        }
    }
}
