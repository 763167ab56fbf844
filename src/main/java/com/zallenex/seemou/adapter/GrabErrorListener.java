/*
 * Volley error handler for a grab request. It hides the spinner and shows an alert, taken from the
 * server's reply or a fixed string. It then restores the grab button and clears the adapter's
 * processing flag so another grab can start.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallenex.seemou.R;
import com.zallenex.seemou.activity.MainActivity;

import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class GrabErrorListener implements Response.ErrorListener {
    final EvoucherAdapter adapter;
    final ProgressBar progressBar;
    final Button grabButton;
    GrabErrorListener(EvoucherAdapter adapter, ProgressBar progressBar, Button grabButton) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.grabButton = grabButton;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        NetworkResponse networkResponse = error.networkResponse;

        // The generic grab error string is shown when no response or no body came back.
        if (networkResponse != null && networkResponse.data != null) {

            // Only status 400 is read. For any other status that has a body, no alert is shown,
            // but the button and flag are still reset below.
            switch (networkResponse.statusCode) {
                case 400:
                    String json = new String(networkResponse.data);

                    try {
                        // Expects a body like {"error":{"message":"..."}}. If parsing fails, the
                        // exception is swallowed and no alert appears.
                        JSONObject response = new JSONObject(json);
                        JSONObject err = response.getJSONObject("error");
                        String msg = err.getString("message");

                        Crouton.makeText((MainActivity) adapter.context, msg, Style.ALERT).show();
                    } catch (Exception e2) {
                    }

                    break;
            }
        } else {
            Crouton.makeText((MainActivity) adapter.context, adapter.context.getString(R.string.error_json_grab), Style.ALERT).show();
        }

        // Reached on every path, so the row can be grabbed again after any error.
        grabButton.setVisibility(View.VISIBLE);
        adapter.processing = false;
    }
}
