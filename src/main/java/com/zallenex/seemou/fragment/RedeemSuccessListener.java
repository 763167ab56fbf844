package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

import org.json.JSONObject;

class RedeemSuccessListener implements com.a.a.x {
    final RewardDetailFragment fragment;

    RedeemSuccessListener(RewardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object jsonObject) {
        handleRedeemSuccess((JSONObject) jsonObject);
    }

    public void handleRedeemSuccess(JSONObject rj) {
        // Returns early when l() is null, so a late reply touches no views.
        if (fragment.l() == null) return;
        // The QR image is shown again and the small loader is hidden, then a success toast
        // follows.
        fragment.barcodeImage.setVisibility(View.VISIBLE);
        fragment.smallLoadingBar.setVisibility(View.INVISIBLE);
        String successMsg = fragment.l().getString(R.string.scan_redeem_success);
        a.a.a.a.a.d.a(fragment.l(), successMsg, a.a.a.a.a.i.c).b();
    }
}
