/*
 * Lists the evouchers and rewards returned by the wallet redeem endpoint, with no row click or
 * context menu. Items and adapter are built once in onCreate and bound in onCreateView, while
 * onResume and swipe refresh call loadUsedWallets. WalletUsedResponseListener and
 * WalletUsedErrorListener update the package-private fields directly.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.WalletAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonObjectRequest;

public class WalletUsedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    ArrayList items;
    WalletAdapter adapter;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout noResultLayout;
    private SeemouApp app;
    private ListView listView;

    public static WalletUsedFragment newInstance() {
        return new WalletUsedFragment();
    }

    public WalletUsedFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);

        // The layout and list id are the same ones WalletAllFragment inflates, so both screens
        // share one view structure.
        View rootView = inflater.inflate(R.layout.fragment_wallet_all, container, false);

        swipeRefresh = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        // All four indicator colours are transparent; the pull gesture still calls onRefresh, and
        // loadUsedWallets shows progressBar.
        swipeRefresh.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBarMain);
        noResultLayout = (RelativeLayout)rootView.findViewById(R.id.rlNoResult);

        listView = (ListView) rootView.findViewById(R.id.lvWallet);
        // adapter already exists here because onCreate runs before onCreateView, so loaded rows
        // survive a rebuilt view.
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onRefresh() {
        // The response listener only appends, so clearing first keeps a refresh from listing each
        // entry twice.
        items.clear();
        adapter.notifyDataSetChanged();
        loadUsedWallets();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app = (SeemouApp)getActivity().getApplicationContext();
        items = new ArrayList();
        adapter = new WalletAdapter (getActivity(), items);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Signs the user id alone, passes both values to the endpoint builder and sends a GET, since
     * the body is null; progressBar stays visible until one of the two listeners hides it.
     */
    public void loadUsedWallets() {
        String userId = this.app.getLoginUserId();
        String hashedUserId = "";
        try {
            hashedUserId = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), userId);
        } catch (Exception e) {
            // If signing throws, the request is still built with hashedUserId at its initial
            // value.
            e.printStackTrace();
        }

        String url = ApiV1Endpoints.walletRedeemUrl(userId, hashedUserId);
        // the url carries the user's token, so it is not logged
        Log.d("Wallet Used", "loading");
        progressBar.setVisibility(View.VISIBLE);

        JsonObjectRequest jor = new JsonObjectRequest(url, null, new WalletUsedResponseListener(WalletUsedFragment.this), new WalletUsedErrorListener(WalletUsedFragment.this));
        app.addRequest(jor);


    }


    @Override
    public void onResume() {
        super.onResume();

        // Loading only when empty keeps a resume from appending a second copy of the rows; after
        // an empty result or a failed load, each resume asks again.
        if (items.isEmpty()) {
            loadUsedWallets();
        }
    }


}
