package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

import org.json.JSONObject;

class GrabErrorListener2 implements com.a.a.w {
    final RewardDetailFragment fragment;

    GrabErrorListener2(RewardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.ac error) {
        // Returns early when l() is null, so a response that arrives after the fragment has gone
        // touches no views.
        if (fragment.l() == null) return;
        fragment.smallLoader.setVisibility(View.GONE);
        com.a.a.m errResp = error.a;
        if (errResp != null && errResp.b != null) {
            // Only a 400 body is parsed for a server message. Any other status that has a body
            // shows nothing at all.
            switch (errResp.a) {
                case 400:
                    String json = new String(errResp.b);
                    try {
                        // The expected body is {"error":{"message":...}}. A body that doesn't
                        // parse is dropped without a toast.
                        JSONObject errJson = new JSONObject(json);
                        String errMessage = errJson.getJSONObject("error").getString("message");
                        a.a.a.a.a.d.a(fragment.l(), errMessage, a.a.a.a.a.i.a_3).b();
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        } else {
            a.a.a.a.a.d.a(fragment.l(), fragment.l().getString(R.string.error_json_grab), a.a.a.a.a.i.a_3).b();
        }
    }
}
