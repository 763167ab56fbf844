/*
 * Lets the user pick one of three privacy levels and sends the choice to the server.
 * onCreateDialog checks the radio button that matches the stored LOGIN_PRIVACY_SETTING and wires
 * submit to PrivacySaveClickListener. That listener maps the checked button to "0", "1" or "2",
 * calls savePrivacySetting and then stores the new flag locally. savePrivacySetting posts a signed
 * JSON body, and if the post fails, PrivacyErrorListener writes back the value read while the
 * request was built. Cancel only closes the dialog.
 */
package com.zallenex.seemou.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.HashMap;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;

public class PrivacyDialogFragment extends DialogFragment {
    private SeemouApp app;

    public static PrivacyDialogFragment newInstance(){
        return new PrivacyDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is cast to SeemouApp, which supplies the logged-in user id and
        // the request queue used below.
        app = (SeemouApp) getActivity().getApplicationContext();
    }

    public void savePrivacySetting(String privacySetting){
        String userId = app.getLoginUserId();
        String token = "";

        try {
            // The token signs the flag followed by the user id; for example, "1" and "7" sign
            // "17". A thrown exception is printed and the post goes ahead.
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), privacySetting + userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap params = new HashMap();
        params.put("privacy_setting", privacySetting);
        params.put("user_id", userId);
        params.put("token", token);

        JSONObject jsonObject = new JSONObject(params);

        String apiUrl = ApiV1Endpoints.updatePrivacyUrl();
        Log.d("Update privacy settings", apiUrl);

        // The save click stores the new setting after this call; a failure puts back the one
        // stored now.
        JsonObjectRequest jsObjectRequest = new JsonObjectRequest(apiUrl, jsonObject,
                new PrivacyResponseListener(this),
                new PrivacyErrorListener(this, getActivity(),
                        SessionPrefs.getStringPref(getActivity(), "LOGIN_PRIVACY_SETTING")));

        // Volley delivers callbacks on the main thread after the calling click handler has
        // returned, so a failure's restore lands after the save listener's write.
        app.addRequest(jsObjectRequest);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.fragment_pref_privacy_dialog, null);
        RadioGroup rg = (RadioGroup)dialogView.findViewById(R.id.rgPrivacy);
        final RadioButton rd_onlyme = (RadioButton) dialogView.findViewById(R.id.rd_onlyme);
        final RadioButton rd_friend = (RadioButton) dialogView.findViewById(R.id.rd_friend);
        final RadioButton rd_public = (RadioButton) dialogView.findViewById(R.id.rd_public);

        String privacySetting = SessionPrefs.getStringPref(getActivity(), "LOGIN_PRIVACY_SETTING");
        // Comparing from the literal side means a null or unknown stored value matches neither
        // test and falls through to public.
        if("0".equals(privacySetting)){
            rd_onlyme.setChecked(true);
        }else if ("1".equals(privacySetting)){
            rd_friend.setChecked(true);
        }else {
            rd_public.setChecked(true);
        }

        rd_onlyme.setOnClickListener(new OnlyMeClickListener(this));
        rd_friend.setOnClickListener(new PrivacyFriendsClickListener(this));
        rd_public.setOnClickListener(new PublicClickListener(this));

        builder.setView(dialogView);

        builder.setTitle(getString(R.string.pref_privacy_title));

        // The listener gets the buttons themselves and reads their checked state at the moment
        // submit is pressed.
        builder.setPositiveButton(getString(R.string.submit),
                new PrivacySaveClickListener(this, rd_onlyme, rd_public, rd_friend));

        builder.setNegativeButton(getString(R.string.cancel),
                new PrivacyCancelClickListener(this));

        return (builder.create());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
