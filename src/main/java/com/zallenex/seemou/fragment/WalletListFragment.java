/*
 * Lists the user's wallet e-vouchers in a swipe-to-refresh ListView. onCreate builds the list and
 * its adapter, and onCreateView binds the views. loadWallets then queues a signed request whose
 * listeners append results to walletItems, notify the adapter and update the progress, refresh and
 * empty-result views. A tap on a row opens its details through WalletItemClickListener.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.ContextMenu;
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
import com.zallenex.seemou.classes.ApiV2Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonObjectRequest;

public class WalletListFragment extends Fragment
	implements SwipeRefreshLayout.OnRefreshListener {

	private ListView listView;
	ProgressBar progressBar;
	WalletAdapter adapter;
	SwipeRefreshLayout swipeRefresh;
	RelativeLayout noResultView;

	private final int requestCode = 13371337;

	private SeemouApp app;

	/**
	 * Raw list filled by WalletListResponseListener with WalletEntry objects, which
	 * WalletItemClickListener casts back.
	 */
	ArrayList walletItems;

	public WalletListFragment() {
		// empty
	}

	public static WalletListFragment newInstance() {
		return new WalletListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		setHasOptionsMenu(true);

		View view = inflater.inflate(R.layout.fragment_wallet_all,
			container, false);

		swipeRefresh = (SwipeRefreshLayout) view.findViewById(
			R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		// All four colours are transparent, so the swipe indicator is drawn invisibly and
		// progressBar shows loading instead.
		swipeRefresh.setColorSchemeResources(android.R.color.transparent,
			android.R.color.transparent, android.R.color.transparent,
			android.R.color.transparent);

		progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);
		noResultView = (RelativeLayout) view.findViewById(R.id.rlNoResult);

		listView = (ListView) view.findViewById(R.id.lvWallet);
		// The adapter already exists because onCreate runs before onCreateView.
		listView.setAdapter(adapter);
		registerForContextMenu(listView);
		listView.setOnItemClickListener(new WalletItemClickListener(this));

		return view;
	}

	@Override
	public void onRefresh() {
		// Clearing first matters because the response listener only appends, so each refresh would
		// otherwise duplicate every entry.
		walletItems.clear();
		adapter.notifyDataSetChanged();
		loadWallets();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (SeemouApp) getActivity().getApplicationContext();
		walletItems = new ArrayList();
		// The adapter is given walletItems, which the listeners fill and then notify it about.
		adapter = new WalletAdapter(getActivity(), walletItems);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.filter, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return false;
	}

	public void loadWallets() {
		String userId = app.getLoginUserId();
		String token = "";
		String url;

		try {
			String sharedKey = SessionPrefs.getSecretKey(getActivity());
			// The token is an HMAC-SHA256 of the user id alone, and if signing throws the request
			// is sent with an empty token.
			token = SessionPrefs.hmacSha256(sharedKey, userId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		url = ApiV2Endpoints.evoucherWalletUserUrl(userId, token);
		// the url carries the user's token, so it is not logged
		Log.d("Wallet EV", "loading");

		// Stays visible until WalletListResponseListener or WalletListErrorListener hides it.
		progressBar.setVisibility(View.VISIBLE);

		JsonObjectRequest jsonObjectReq = new JsonObjectRequest(url, null, new WalletListResponseListener(this),
				new WalletListErrorListener(this));

		app.addRequest(jsonObjectReq);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads only when nothing is listed, so returning from a detail screen keeps the current
		// list, while an empty result is fetched again on each resume.
		if (walletItems.isEmpty()) {
			loadWallets();
		}
	}
}
