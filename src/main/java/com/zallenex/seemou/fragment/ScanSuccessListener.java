/*
 * Interprets the friend-scan response. A body with an "error" object shows a toast chosen by its
 * code, hides the status view and calls startCamera for another try. Any other body shows a toast
 * that depends on earn_points and pops the back stack. Nothing happens once the fragment is
 * detached.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.zallenex.seemou.R;

import org.json.JSONException;
import org.json.JSONObject;

class ScanSuccessListener implements Response.Listener {
    final ScanFragment fragment;
    ScanSuccessListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        handleResponse((JSONObject) response);

    }

    public void handleResponse(JSONObject response) {



        // Starts as the general error text and keeps it when the code matches none of the checks
        // or the error object cannot be read.
        String scanErrorMessage;

        if (fragment.getActivity() != null) {
            scanErrorMessage = fragment.getActivity().getString(R.string.error_json_post_general);

            if (response.has("error")) { // Error Code and Messages from scanning

                try {

                    JSONObject json_error = response.getJSONObject("error");
                    String responseCode = json_error.getString("code");

                    // Codes are compared as strings, and getString converts a numeric code, so a
                    // JSON 1002 matches here as well as "1002".
                    if (responseCode.equals("1002")) {
                        scanErrorMessage = fragment.getActivity().getString(R.string.error_json_scan_add_friend);
                    }
                    if (responseCode.equals("1003")) {
                        scanErrorMessage = fragment.getActivity().getString(R.string.error_json_scan_friend_request);
                    }
                    if (responseCode.equals("1004")) { // Scan the QR of existing your friend
                        scanErrorMessage = fragment.getActivity().getString(R.string.error_json_scan_existing_friend);
                    }

                } catch (JSONException ignored) {

                }

                fragment.statusLayout.setVisibility(View.GONE);

                Toast toast = Toast.makeText(fragment.getActivity(), scanErrorMessage, Toast.LENGTH_SHORT);
                toast.show();

                fragment.scannerView.startCamera();

            } else {

                // Defaults to "no", so a missing earn_points gives the normal-scan message.
                String earnPoints = "no";

                try {

                    earnPoints = response.getString("earn_points");

                } catch (JSONException ignored) {
                }

                String message;

                if (earnPoints.equals("yes")) {
                    message = fragment.getActivity().getString(R.string.qr_first_to_scan);
                } else {
                    message = fragment.getActivity().getString(R.string.qr_normal_scan);
                }

                fragment.statusLayout.setVisibility(View.GONE);

                Toast toast = Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT);
                toast.show();

                // Returns to the previous screen by popping the latest back-stack entry. The
                // camera is not restarted on this path.
                fragment.getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }
}
