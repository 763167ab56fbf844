package com.zallenex.seemou.fragment;


import com.zallenex.seemou.R;

import org.json.JSONObject;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Shows a confirmation once the server accepts a delete from the full wallet list.
 */
class WalletAllDeleteSuccessListener implements Response.Listener {
    final WalletAllFragment fragment;

    WalletAllDeleteSuccessListener (WalletAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        showRemovedMessage((JSONObject)response);
    }


    public void showRemovedMessage(JSONObject response) {
        // The user may have left the screen before the reply; then there is nothing to show it on.
        if (fragment.getActivity() == null) return;
        Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.removed_from_wallet), Style.INFO).show();

    }
}
