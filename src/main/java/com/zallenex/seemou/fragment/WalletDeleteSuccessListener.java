package com.zallenex.seemou.fragment;


import com.zallenex.seemou.R;

import org.json.JSONObject;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Shows a confirmation once the server accepts a delete from the expired list.
 */
class WalletDeleteSuccessListener implements Response.Listener {
    final WalletExpireFragment fragment;

    WalletDeleteSuccessListener (WalletExpireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        showRemovedMessage((JSONObject)response);
    }


    public void showRemovedMessage(JSONObject response) {
        // Requires the fragment to be attached; getActivity() is not checked for null here.
        Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.removed_from_wallet), Style.INFO).show();

    }
}
