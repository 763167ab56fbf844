package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.activity.MainActivity;

import org.json.JSONObject;

/**
 * Failure callback for a grab request. It shows the server message where possible and always
 * restores the grab button and the guard.
 */
class GrabErrorListener implements com.a.a.w {
    final EvoucherAdapter adapter;
    final ProgressBar progressBar;
    final Button grabButton;
    GrabErrorListener(EvoucherAdapter adapter, ProgressBar progressBar, Button grabButton) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.grabButton = grabButton;
    }

    @Override
    public void a(com.a.a.ac error) {
        progressBar.setVisibility(View.GONE);
        com.a.a.m networkResponse = error.a;

        // Only a 400 response with a body shows the server's error.message. Other status codes
        // with a body show nothing.
        if (networkResponse != null && networkResponse.b != null) {

            switch (networkResponse.a) {
                case 400:
                    String json = new String(networkResponse.b);

                    try {
                        JSONObject e = new JSONObject(json);
                        JSONObject error1 = e.getJSONObject("error");
                        String msg = error1.getString("message");

                        a.a.a.a.a.d.a((MainActivity) adapter.context, msg, a.a.a.a.a.i.a_3).b();
                    } catch (Exception e2) {
                    }

                    break;
            }
        } else {
            a.a.a.a.a.d.a((MainActivity) adapter.context, adapter.context.getString(R.string.error_json_grab), a.a.a.a.a.i.a_3).b();
        }

        // Runs on every error path, so the user can retry.
        grabButton.setVisibility(View.VISIBLE);
        adapter.processing = false;
    }
}
