/*
 * Handles a failed delete request sent by WalletAllFragment.deleteWallet, acting only on failures
 * that come with an HTTP reply carrying a body.
 */
package com.zallenex.seemou.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;


class WalletAllDeleteErrorListener implements Response.ErrorListener {
    final WalletAllFragment fragment;

    WalletAllDeleteErrorListener(WalletAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // Volley leaves networkResponse null when no HTTP reply arrived, as on a timeout or lost
        // connection, so those failures pass through without action.
        if (networkResponse != null && networkResponse.data != null) {
            switch (networkResponse.statusCode) {
                case 400:
                    String errorMsg = new String(networkResponse.data);

                    break;

            }
        }
    }
}
