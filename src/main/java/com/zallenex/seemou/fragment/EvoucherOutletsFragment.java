/*
 * Lists the outlets of one e-voucher. onCreate reads the voucher id and name from the arguments,
 * and onCreateView creates the outlets list and binds it to an OutletAdapter. loadOutlets signs
 * the voucher id plus the user id with HMAC-SHA256 and queues a request whose reply goes to
 * EvoucherOutletsSuccessListener or EvoucherOutletsErrorListener. Loading runs on resume only
 * while the list is empty, and on pull-to-refresh after the list is cleared. outlets,
 * outletAdapter, progressBar, refreshLayout and evoucherName are package fields so the listener
 * classes can reach them.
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
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.OutletAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonObjectRequest;

public class EvoucherOutletsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;

    /**
     * Backing list shared with outletAdapter; the click listener reads from it by row position.
     */
    ArrayList outlets;
    private ListView outletList;
    OutletAdapter outletAdapter;
    ProgressBar progressBar;

    private SeemouApp app;
    private String evoucherId;
    String evoucherName;

    public static EvoucherOutletsFragment newInstance(String evoucherId, String evoucherName) {
        EvoucherOutletsFragment fragment = new EvoucherOutletsFragment();
        Bundle args = new Bundle();
        args.putString("ev_id", evoucherId);
        args.putString("ev_name", evoucherName);
        fragment.setArguments(args);
        return fragment;
    }

    public EvoucherOutletsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View fragView = inflater.inflate(R.layout.fragment_evoucher_outlets, container, false);

        refreshLayout = (SwipeRefreshLayout)fragView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        // Transparent spinner colors hide the refresh circle; progressBar shows the loading state
        // instead.
        refreshLayout.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);

        outletList = (ListView)fragView.findViewById(R.id.lvOutlet);
        // A new list is made with each view, so a recreated view starts empty and onResume loads
        // it again.
        outlets = new ArrayList();
        outletAdapter = new OutletAdapter(getActivity(), outlets, false);
        outletList.setAdapter(outletAdapter);

        progressBar = (ProgressBar)fragView.findViewById(R.id.progressBarMain);
        outletList.setOnItemClickListener(new EvoucherOutletClickListener(this));

        return fragView;
    }

    @Override
    public void onRefresh() {
        // The list is emptied before the reload is queued, so the reply starts from an empty list.
        outlets.clear();
        loadOutlets();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (SeemouApp)getActivity().getApplicationContext();

        if (getArguments() != null) {
            evoucherId = getArguments().getString("ev_id");
            evoucherName = getArguments().getString("ev_name");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    public void loadOutlets() {
        final String userId = app.getLoginUserId();
        final String mapStr = evoucherId + userId;
        String token = "";

        try {
            // Same signing as loadVoucher: voucher id 12 and user 7 sign "127"; if signing throws,
            // the token stays empty and the request is still sent.
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), mapStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        final String evTokenUrl = ApiV1Endpoints.evoucherTokenUrl(evoucherId, userId, token);
        // the url carries the user's token, so it is not logged
        Log.d("evoucher outlet ", "loading");
        progressBar.setVisibility(View.VISIBLE);

        // A null body makes Volley send a GET.
        final JsonObjectRequest jsonReq = new JsonObjectRequest(evTokenUrl, null,
                new EvoucherOutletsSuccessListener(this), new EvoucherOutletsErrorListener(this));
        app.addRequest(jsonReq);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The empty check avoids reloading on every resume; a list left empty by a failed or empty
        // load is requested again on the next resume.
        if (outlets.isEmpty()) {
            loadOutlets();
        }
    }
}
