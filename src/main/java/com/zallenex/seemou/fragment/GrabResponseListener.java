package com.zallenex.seemou.fragment;

import android.view.View;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.x;
import com.zallenex.seemou.R;

import org.json.JSONObject;

/**
 * Handles the grab reply, updating whether another grab is allowed.
 */
class GrabResponseListener implements x {

    final EvoucherDetailsFragment fragment;

    GrabResponseListener(EvoucherDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object response) {
        handleGrabResponse((JSONObject)response);
    }

    public void handleGrabResponse(JSONObject response) {
        try {
            // Fragment detached; nothing to update.
            if (fragment.l() == null) {
                return;
            }

            fragment.smallProgressBar.setVisibility(View.GONE);
            final String userCan = response.getString("user_can_grab");

            // Still grabbable, so the grab button returns.
            if (userCan.equals("true")) {
                fragment.grabButton.setVisibility(View.VISIBLE);
                fragment.grabbedButton.setVisibility(View.GONE);
            } else {
                fragment.voucher.setSaved(false);
                fragment.grabButton.setVisibility(View.GONE);
                fragment.grabbedButton.setVisibility(View.VISIBLE);

                if (fragment.voucher.getOpeningHours() != null) {
                    fragment.grabLayout.setBackgroundColor(fragment.l().getResources().getColor(R.color.background_grey));

                    if (fragment.voucher.getOpeningHours().equals("2000")) {
                        fragment.grabbedButton.setText(fragment.l().getString(R.string.sold_out));
                    } else {
                        fragment.grabbedButton.setText(fragment.l().getString(R.string.ev_grabbed));
                    }
                }

                // Click removed so the area cannot start another grab.
                fragment.grabLayout.setOnClickListener(null);
            }

        } catch (Exception e) {}

        // Runs even if parsing failed; if the fragment detached, the early return above skips it,
        // but a detach during the try makes l() null here.
        d.a(fragment.l(), fragment.l().getString(R.string.success_grab), i.c).b();
    }
}
