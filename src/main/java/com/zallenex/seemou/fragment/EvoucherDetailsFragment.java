/*
 * Shows one e-voucher's details and lets the user grab it. onCreate reads the id, name and wallet
 * flag from the arguments built by newInstance, and onCreateView binds the views. Each resume or
 * pull-to-refresh calls loadVoucher, which signs the voucher id plus the user id with HMAC-SHA256
 * and queues a JSON request; EvoucherDetailsResponseListener parses the reply into voucher and the
 * views. Confirmed grabs call grabVoucher, which posts a signed request handled by
 * GrabResponseListener or GrabErrorListener. The views and voucher are package fields so those
 * listener classes can update them directly.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.PromotionItem;

import java.util.HashMap;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;

public class EvoucherDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;

    ImageView photoView;
    TextView nameView;
    TextView perUserView;
    TextView clockTypeView;
    TextView clockTypeShortView;
    TextView subHeaderView;
    TextView descriptionView;
    TextView brandingView;
    TextView termsView;
    TextView grabbedView;
    TextView promoEndView;
    TextView pointsNeededView;

    /**
     * Full-screen indicator shown while loadVoucher's request runs.
     */
    ProgressBar progressBar;
    /**
     * Small indicator that takes grabButton's place while a grab request runs.
     */
    ProgressBar smallProgressBar;
    RelativeLayout contentLayout;
    /**
     * Clickable area holding the grab buttons; it is hidden for wallet vouchers, and its click
     * listener is set to null once a reply says the voucher can no longer be grabbed.
     */
    RelativeLayout grabLayout;

    Button grabButton;
    /**
     * Shown in place of grabButton when the voucher cannot be grabbed; its text is set to the
     * sold-out or grabbed string.
     */
    Button grabbedButton;

    private SeemouApp app;
    /**
     * Set from the arguments in onCreate; loadVoucher signs this id, while grabVoucher signs the
     * id of the loaded voucher.
     */
    private String evoucherId;
    private String evoucherName;
    /**
     * True when the screen is opened for a wallet voucher; it hides the grab area in onCreateView.
     */
    private boolean walletVoucher;

    /**
     * Null until the first successful details reply; grabVoucher does nothing while it is null,
     * and each later reply replaces it.
     */
    PromotionItem voucher;

    /**
     * The keys ev_id, ev_name and ev_wallet must match the ones read back in onCreate.
     */
    public static EvoucherDetailsFragment newInstance(String evoucherId, String evoucherName, boolean wallet) {
        EvoucherDetailsFragment fragment = new EvoucherDetailsFragment();
        Bundle args = new Bundle();
        args.putString("ev_id", evoucherId);
        args.putString("ev_name", evoucherName);
        args.putBoolean("ev_wallet", wallet);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this empty public constructor, so the inputs
     * travel in the arguments Bundle.
     */
    public EvoucherDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View fragView = inflater.inflate(R.layout.fragment_evoucher_details, container, false);

        refreshLayout = (SwipeRefreshLayout)fragView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        // All four spinner colors are transparent, so a pull triggers a reload without a visible
        // refresh circle; progressBar is the visible indicator.
        refreshLayout.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);

        contentLayout = (RelativeLayout)fragView.findViewById(R.id.rlMainContent);
        grabLayout = (RelativeLayout)fragView.findViewById(R.id.rlGrabVoucher);
        photoView = (ImageView)fragView.findViewById(R.id.ivMainPhoto);
        nameView = (TextView)fragView.findViewById(R.id.tvName);
        perUserView = (TextView)fragView.findViewById(R.id.tvPerUser);
        clockTypeView = (TextView)fragView.findViewById(R.id.tvClockType);
        clockTypeShortView = (TextView)fragView.findViewById(R.id.txtClockType);
        subHeaderView = (TextView)fragView.findViewById(R.id.tvSubHeader);
        descriptionView = (TextView)fragView.findViewById(R.id.tvDescription);
        brandingView = (TextView)fragView.findViewById(R.id.tvBranding);
        termsView = (TextView)fragView.findViewById(R.id.tvTerms);
        grabbedView = (TextView)fragView.findViewById(R.id.tvGrabbed);
        promoEndView = (TextView)fragView.findViewById(R.id.tvPromoEnd);
        pointsNeededView = (TextView)fragView.findViewById(R.id.tvPointsNeeded);
        progressBar = (ProgressBar)fragView.findViewById(R.id.progressBarMain);
        grabButton = (Button)fragView.findViewById(R.id.btnGrab);
        grabbedButton = (Button)fragView.findViewById(R.id.btnGrabbed);
        smallProgressBar = (ProgressBar)fragView.findViewById(R.id.pbSmall);

        // walletVoucher is already set here because onCreate runs before onCreateView.
        if (walletVoucher) {
            grabLayout.setVisibility(View.GONE);
        }

        // The area and the button each open the same kind of confirmation dialog before a grab.
        grabLayout.setOnClickListener(new GrabLayoutClickListener(this));
        grabButton.setOnClickListener(new GrabButtonClickListener(this));

        return fragView;
    }

    @Override
    public void onRefresh() {
        // A pull reloads the whole voucher; the response and error listeners stop the refresh
        // spinner.
        loadVoucher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the application class is SeemouApp; the app object supplies the login
        // user id and the request queue.
        app = (SeemouApp)getActivity().getApplicationContext();

        if (getArguments() != null) {
            evoucherId = getArguments().getString("ev_id");
            evoucherName = getArguments().getString("ev_name");
            walletVoucher = getArguments().getBoolean("ev_wallet");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Removes every item so this screen shows no options menu entries.
        menu.clear();
    }

    /**
     * Example: voucher id 12 and user id 7 give the signed input "127"; the token is sent in the
     * request body along with both ids.
     */
    final void grabVoucher() {
        if (voucher != null) {
            final String evId = voucher.getId();
            final String url = ApiV1Endpoints.grabEvoucherUrl();
            final HashMap<String, String> params = new HashMap<String, String>();
            String token = "";
            final String userId = app.getLoginUserId();
            final String mapStr = evId + userId;

            // If signing throws, token stays empty and the request is still sent with it.
            try {
                token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), mapStr);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // INVISIBLE keeps the button's space so the small spinner sits in its place; the grab
            // listeners later hide the spinner and set the buttons again.
            grabButton.setVisibility(View.INVISIBLE);
            smallProgressBar.setVisibility(View.VISIBLE);

            params.put("evoucher_id", evId);
            params.put("user_id", userId);
            params.put("token", token);

            // A non-null JSON body makes Volley send this request as a POST.
            final JsonObjectRequest jsonReq = new JsonObjectRequest(url, new JSONObject(params),
                    new GrabResponseListener(this), new GrabErrorListener(this));

            // Queued through the app; Volley delivers the reply on the main thread, where the
            // listeners touch the views.
            app.addRequest(jsonReq);
        }
    }

    /**
     * Uses evoucherId from the arguments rather than voucher, so it works before any reply has
     * arrived; a null body makes the request a GET.
     */
    public void loadVoucher() {
        final String userId = app.getLoginUserId();
        final String mapStr = evoucherId + userId;
        String token = "";

        try {
            // grabVoucher signs the same id-plus-user input.
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), mapStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String evTokenUrl = ApiV1Endpoints.evoucherTokenUrl(evoucherId, userId, token);
        // the url carries the user's token, so it is not logged
        Log.d("EvoucherDetailsFragment", "loading");

        // Content stays hidden until EvoucherDetailsResponseListener or
        // EvoucherDetailsErrorListener shows it again.
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);

        final JsonObjectRequest jsonReq = new JsonObjectRequest(evTokenUrl, null,
                new EvoucherDetailsResponseListener(this),
                new EvoucherDetailsErrorListener(this));

        app.addRequest(jsonReq);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume runs the first load and also refreshes the counts after the user
        // comes back from another screen.
        loadVoucher();
    }
}
