/*
 * Volley success handler for a grab request. It reads user_can_grab from the reply and leaves the
 * grab button visible when that value is "true". Otherwise it marks the voucher not grabbable in
 * the adapter's list and shows the sold button. It then shows the success message and clears the
 * adapter's processing flag.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.zallenex.seemou.R;
import com.zallenex.seemou.activity.MainActivity;
import com.zallenex.seemou.classes.PromotionItem;

import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class GrabResponseListener implements Response.Listener {
    final EvoucherAdapter adapter;
    final ProgressBar progressBar;
    final Button grabButton;
    final Button soldOutButton;
    final PromotionItem voucher;
    final int position;
    GrabResponseListener(EvoucherAdapter adapter, ProgressBar progressBar, Button grabButton, Button soldOutButton, PromotionItem voucher, int position) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.grabButton = grabButton;
        this.soldOutButton = soldOutButton;
        this.voucher = voucher;
        this.position = position;
    }

    @Override
    public void onResponse(Object o) {
        // The raw listener receives Object; the cast relies on the adapter's JsonObjectRequest
        // delivering a JSONObject.
        onResponse((JSONObject) o);
    }

    public void onResponse(JSONObject r) {
        try {
            progressBar.setVisibility(View.GONE);

            // Only the exact text "true" keeps grabbing open. A missing key throws into the catch
            // and leaves both buttons as they were; the spinner is already hidden by then.
            if (r.getString("user_can_grab").equals("true")) {
                grabButton.setVisibility(Button.VISIBLE);
                soldOutButton.setVisibility(Button.GONE);

            } else {
                voucher.setGrabbable(false);
                // Storing the changed flag in the list makes a later rebind of this position show
                // the sold button instead of the grab button.
                adapter.evouchers.set(position, voucher);
                grabButton.setVisibility(Button.GONE);
                soldOutButton.setVisibility(Button.VISIBLE);
            }
        } catch (Exception e) {
        }

        // Comes after the try block, so the message and the flag reset happen whichever branch
        // ran.
        Crouton.makeText((MainActivity) adapter.context, adapter.context.getString(R.string.success_grab), Style.INFO).show();
        adapter.processing = false;
    }
}
