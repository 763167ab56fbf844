/*
 * Applies a successful grab reply to the details screen. It hides the small spinner and uses the
 * reply's user_can_grab value to choose between grabButton and grabbedButton, then shows a success
 * alert.
 */
package com.zallenex.seemou.fragment;

import android.view.View;


import com.zallenex.seemou.R;

import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;

class GrabResponseListener implements Response.Listener {

    final EvoucherDetailsFragment fragment;

    GrabResponseListener(EvoucherDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleGrabResponse((JSONObject)response);
    }

    public void handleGrabResponse(JSONObject response) {
        try {
            // A reply that arrives after detach is dropped before any view or resource is touched.
            if (fragment.getActivity() == null) {
                return;
            }

            fragment.smallProgressBar.setVisibility(View.GONE);
            // A missing user_can_grab throws, which skips the button changes below.
            final String userCan = response.getString("user_can_grab");

            // Only the exact text "true" brings the grab button back for another grab; any other
            // value marks the voucher as no longer grabbable.
            if (userCan.equals("true")) {
                fragment.grabButton.setVisibility(View.VISIBLE);
                fragment.grabbedButton.setVisibility(View.GONE);
            } else {
                // The cached voucher is updated to match the new button state; its status code
                // still comes from the last details load.
                fragment.voucher.setGrabbable(false);
                fragment.grabButton.setVisibility(View.GONE);
                fragment.grabbedButton.setVisibility(View.VISIBLE);

                // Same rule as the details parser: "2000" shows the sold-out text, and any other
                // code, including an empty one, shows the grabbed text.
                if (fragment.voucher.getStatusCode() != null) {
                    fragment.grabLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.background_grey));

                    if (fragment.voucher.getStatusCode().equals("2000")) {
                        fragment.grabbedButton.setText(fragment.getActivity().getString(R.string.sold_out));
                    } else {
                        fragment.grabbedButton.setText(fragment.getActivity().getString(R.string.ev_grabbed));
                    }
                }

                // Taps on the area stop opening dialogs; only a new view from onCreateView sets
                // the listener again.
                fragment.grabLayout.setOnClickListener(null);
            }

        } catch (Exception e) {}

        // Runs even if parsing failed; if the fragment detached, the early return above skips it,
        // but a detach during the try makes getActivity() null here.
        Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.success_grab), Style.INFO).show();
    }
}
