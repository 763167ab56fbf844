package com.zallenex.seemou.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zallenex.seemou.R;

import org.json.JSONException;
import org.json.JSONObject;

class RedeemErrorListener implements com.a.a.w {
    final RewardDetailFragment fragment;

    RedeemErrorListener(RewardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.ac volleyError) {
        if (fragment.l() == null) return;
        fragment.barcodeImage.setVisibility(View.VISIBLE);
        fragment.smallLoadingBar.setVisibility(View.INVISIBLE);
        String errMessage = "";
        com.a.a.m restErrObj = volleyError.a;
        // A missing response or body becomes "". That fails to parse and falls back to the generic
        // redeem-fail text.
        String json = (restErrObj != null && restErrObj.b != null) ? new String(restErrObj.b) : "";
        JSONObject errJson = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            errJson = jsonObj.getJSONObject("error");
            errMessage = errJson.getString("message");
            Log.d("error", jsonObj.toString());
        } catch (JSONException e) {

        }

        // The server's message is shown when there is one. Otherwise the fixed redeem-fail string
        // is shown.
        if (!TextUtils.isEmpty(errMessage)) {
            a.a.a.a.a.d.a(fragment.l(), errMessage, a.a.a.a.a.i.a_3).b();
        } else {
            errMessage = fragment.l().getString(R.string.scan_redeem_fail);
            a.a.a.a.a.d.a(fragment.l(), errMessage, a.a.a.a.a.i.a_3).b();
        }
    }
}
