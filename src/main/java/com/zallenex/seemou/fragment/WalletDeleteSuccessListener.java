package com.zallenex.seemou.fragment;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.x;
import com.zallenex.seemou.R;

import org.json.JSONObject;

/**
 * Shows a confirmation once the server accepts a delete from the expired list.
 */
class WalletDeleteSuccessListener implements x {
    final WalletExpireFragment fragment;

    WalletDeleteSuccessListener (WalletExpireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object response) {
        showRemovedMessage((JSONObject)response);
    }


    public void showRemovedMessage(JSONObject response) {
        // Requires the fragment to be attached; l() is not checked for null here.
        d.a(fragment.l(), fragment.l().getString(R.string.removed_from_wallet), i.c).b();

    }
}
