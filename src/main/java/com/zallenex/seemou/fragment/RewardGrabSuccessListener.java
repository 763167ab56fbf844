package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * On a successful grab, swaps the grab button for the grabbed one and greys the voucher area.
 */
class RewardGrabSuccessListener implements Response.Listener {
    final RewardDetailFragment fragment;

    RewardGrabSuccessListener(RewardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object jsonObject) {
        handleGrabSuccess((JSONObject) jsonObject);
    }

    /**
     * The view updates sit in a try whose catch is empty, so a failure there is dropped and the
     * success toast below still shows.
     */
    public void handleGrabSuccess(JSONObject rj) {
        try {
            fragment.smallLoader.setVisibility(View.GONE);
            fragment.grabButton.setVisibility(View.GONE);
            fragment.grabbedButton.setVisibility(View.VISIBLE);
            // The activity check comes only after this block. Without an activity, getActivity()
            // here throws, and the empty catch swallows the exception.
            fragment.grabVoucherLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.background_grey));
        } catch (Exception e) {
        }
        // This toast is outside the try, so it shows even when the view updates above fail; a
        // reply that comes after the user has left has no screen to show it on.
        if (fragment.getActivity() == null) return;
        Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.success_grab_reward), Style.INFO).show();
    }
}
