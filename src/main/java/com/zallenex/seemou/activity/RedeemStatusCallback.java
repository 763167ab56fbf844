/*
 * Volley success listener that copies the redeem status and its outlet id and name from the reply
 * into stored preferences through SessionPrefs.
 */
package com.zallenex.seemou.activity;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

    class RedeemStatusCallback implements Response.Listener {
        final MainActivity activity;

        RedeemStatusCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        public void handleRedeemStatus(JSONObject response)
        {
            try {

                // All three fields are read before anything is stored, so a missing key throws
                // before any write and leaves the previously stored values in place.
                String redeemStatus = response.getString("redeem_status");
                String outletId = response.getString("outlet_id");
                String outletName = response.getString("outlet_name");

                // Only the exact string "yes" stores true; any other value, such as "Yes" or "no",
                // stores false.
                com.zallenex.seemou.SessionPrefs.putBooleanPref(activity,"REDEEM_STATUS",redeemStatus.equals("yes"));
                com.zallenex.seemou.SessionPrefs.putStringPref(activity,"REDEEM_STATUS_OUTLET_ID",outletId);
                com.zallenex.seemou.SessionPrefs.putStringPref(activity,"REDEEM_STATUS_OUTLET_NAME",outletName);

            } catch (JSONException e) {
            }

        }

        @Override
        public void onResponse(final Object response) {
            handleRedeemStatus((JSONObject) response);
        }
    }
