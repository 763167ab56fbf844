/*
 * Scans QR codes with the ZXing scanner view and sends each decoded text, as a friend id, to the
 * friend-scan API. The camera runs between onResume and onPause. handleResult forwards the text to
 * addFriend, which signs it with the user id and posts it. ScanSuccessListener or
 * ScanErrorListener then update the status views and either call startCamera again or pop this
 * page. Flash, autofocus and the selected-format list are kept across recreation through the saved
 * instance state.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONObject;

/**
 * QR Scan Fragment
 */
public class ScanFragment extends Fragment implements ZXingScannerView.ResultHandler {

    private SeemouApp app;

    ProgressBar progressBar;
    LinearLayout statusLayout;

    /**
     * Restored from saved state in onCreateView, defaulting to flash off and autofocus on, and
     * applied to the scanner on every resume.
     */
    private boolean flashOn;
    private boolean autoFocusOn;
    ZXingScannerView scannerView;

    /**
     * Saved and restored across recreation; setupFormats puts a single 0 in it when it is null or
     * empty. The scanner's own format list is always set to QR code alone.
     */
    private ArrayList<Integer> selectedFormats;

    public static ScanFragment newInstance() {

        return new ScanFragment();
    }

    public ScanFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true); // Has options menu

        View view = inflater.inflate(R.layout.fragment_scan_qr, container, false);

        statusLayout = (LinearLayout) view.findViewById(R.id.llStatus);
        scannerView = (ZXingScannerView) view.findViewById(R.id.zxingScanner);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);

        // The hint toast appears every time the view is created, including after recreation.
        Toast.makeText(getActivity(), getActivity().getString(R.string.scan_hint), Toast.LENGTH_LONG).show();

        if (savedInstanceState != null) {

            flashOn = savedInstanceState.getBoolean("FLASH_STATE", false);
            autoFocusOn = savedInstanceState.getBoolean("AUTO_FOCUS_STATE", true);
            selectedFormats = savedInstanceState.getIntegerArrayList("SELECTED_FORMATS");

        } else {

            flashOn = false;
            autoFocusOn = true;
            selectedFormats = null;

        }

        // Set up the scanner formats
        setupFormats();

        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true); // Have menu for this Fragment

        app = (SeemouApp) getActivity().getApplicationContext();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu before calling super leaves this page without the menu items added so
        // far.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void handleResult(Result rawResult) { // Send the scanned friend ID to the API

        Log.v("Scan Fragment", rawResult.getText());
        Log.v("Scan Fragment", rawResult.getBarcodeFormat().toString());

        addFriend(rawResult.getText());
    }

    public void addFriend(String friendId){ // Add friend using scanned friend ID

        HashMap<String, String> postParameters = new HashMap<>();

        String url = ApiV1Endpoints.scanFriendUrl();
        String signature = "";
        String userId = app.getLoginUserId();
        // The token is HMAC-SHA256 of the friend id followed by the user id, keyed with the stored
        // secret; for friend "42" and user "7" it signs "427". If signing throws, the token stays
        // empty.
        String signedData = friendId + userId;

        try {
            signature = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), signedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        postParameters.put("friend_id", friendId);
        postParameters.put("user_id", userId);
        postParameters.put("token", signature);

        Log.d("Scan Friend URL", url);

        // ScanSuccessListener hides this again for both the error-code response and the success
        // response.
        statusLayout.setVisibility(View.VISIBLE);

        // With a non-null body, this JsonObjectRequest constructor sends a POST whose body is the
        // parameter map as a JSON object.
        JsonObjectRequest request = new JsonObjectRequest(url, new JSONObject(postParameters), new ScanSuccessListener(this), new ScanErrorListener(this));

        app.addRequest(request);

    }

    public void setupFormats() { // Accept QR Code only

        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);

        if(scannerView != null) {

            scannerView.setFormats(formats);
        }

        if(selectedFormats == null || selectedFormats.isEmpty()) {
            selectedFormats = new ArrayList<>();
            selectedFormats.add(0);

        }

    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        state.putBoolean("FLASH_STATE", flashOn);
        state.putBoolean("AUTO_FOCUS_STATE", autoFocusOn);
        state.putIntegerArrayList("SELECTED_FORMATS", selectedFormats);

    }

    @Override
    public void onResume() {
        super.onResume();

        scannerView.setResultHandler(this);
        // The result handler is set before the camera starts, so the first decoded frame reaches
        // handleResult.
        scannerView.startCamera();

        scannerView.setFlash(flashOn);
        scannerView.setAutoFocus(autoFocusOn);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with startCamera in onResume, so the camera is released whenever the page leaves
        // the foreground.
        scannerView.stopCamera();
    }

}
