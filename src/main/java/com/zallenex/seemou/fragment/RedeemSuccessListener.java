/*
 * Volley success handler for the redeem request in RewardDetailFragment. It shows the barcode
 * image again, hides the small loading bar and shows an info alert with the redeem-success string;
 * the response body is not read.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

import org.json.JSONObject;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class RedeemSuccessListener implements Response.Listener {
    final RewardDetailFragment fragment;

    RedeemSuccessListener(RewardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object jsonObject) {
        handleRedeemSuccess((JSONObject) jsonObject);
    }

    public void handleRedeemSuccess(JSONObject rj) {
        // Returns early when getActivity() is null, so a late reply touches no views.
        if (fragment.getActivity() == null) return;
        // Restores the same two views as RedeemErrorListener does, so either outcome leaves the
        // barcode visible and the small bar hidden but still taking up space.
        fragment.barcodeImage.setVisibility(View.VISIBLE);
        fragment.smallLoadingBar.setVisibility(View.INVISIBLE);
        String successMsg = fragment.getActivity().getString(R.string.scan_redeem_success);
        Crouton.makeText(fragment.getActivity(), successMsg, Style.INFO).show();
    }
}
