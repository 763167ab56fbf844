package com.zallenex.seemou.fragment;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.x;
import com.zallenex.seemou.R;

import org.json.JSONObject;

/**
 * Shows a confirmation once the server accepts a delete from the full wallet list.
 */
class WalletAllDeleteSuccessListener implements x {
    final WalletAllFragment fragment;

    WalletAllDeleteSuccessListener (WalletAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object response) {
        showRemovedMessage((JSONObject)response);
    }


    public void showRemovedMessage(JSONObject response) {
        // l() is used without a null check, so the fragment must be attached.
        d.a(fragment.l(), fragment.l().getString(R.string.removed_from_wallet), i.c).b();

    }
}
