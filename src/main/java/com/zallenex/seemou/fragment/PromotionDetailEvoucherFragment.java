/*
 * Lists a promotion's e-vouchers. Each load clears the list, signs the promotion id and user id
 * with an HMAC-SHA256 hash, and queues a JSON array request whose listeners fill evoucherList and
 * drive the progress, empty and refresh views. Loading starts from onResume when the list is empty
 * and from pull to refresh.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.EvoucherAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;

public class PromotionDetailEvoucherFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	private String promotionId;
	private String promotionName;

	private SeemouApp app;

	ProgressBar progressBar;

	SwipeRefreshLayout swipeLayout;

	private ListView listView;

	EvoucherAdapter evoucherAdapter;

	/**
	 * Owned here and shared with evoucherAdapter, which is built over this same list, so clearing
	 * or filling it changes the rows once the adapter is notified.
	 */
	ArrayList evoucherList;

	RelativeLayout emptyLayout;

	public static PromotionDetailEvoucherFragment newInstance(String promotionId, String promotionName) {
		final PromotionDetailEvoucherFragment fragment = new PromotionDetailEvoucherFragment();
		final Bundle bundle = new Bundle();
		bundle.putString("promotion_id", promotionId);
		bundle.putString("promotion_name", promotionName);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_promotion_evoucher, container, false);

		progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);
		
		swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeListView);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent,
				android.R.color.transparent, android.R.color.transparent);

		emptyLayout = (RelativeLayout) view.findViewById(R.id.rlNoResult);

		listView = (ListView) view.findViewById(R.id.lvEvoucher);
		listView.setAdapter(evoucherAdapter);

		return view;
	}

	@Override
	public void onRefresh() {
		loadEvouchers();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (SeemouApp) getActivity().getApplicationContext();

		if (getArguments() != null) {
			promotionId = getArguments().getString("promotion_id");
			promotionName = getArguments().getString("promotion_name");
		}

		evoucherList = new ArrayList();
		// Built after the arguments are read, so the adapter receives the promotion name; it also
		// takes the activity's support fragment manager.
		evoucherAdapter = new EvoucherAdapter(getActivity(), evoucherList, getActivity().getSupportFragmentManager(), promotionName);
	}

	public void loadEvouchers() {
		evoucherList.clear();
		evoucherAdapter.notifyDataSetChanged();
		String userId = app.getLoginUserId();
		String hash = "";
		// The key is the plain concatenation: for example, promotion "12" and user "7" sign "127".
		// If hashing throws, the hash stays empty and the request is still sent.
		String hashKey = promotionId + userId;
		try {
			hash = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), hashKey);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		String url = ApiV1Endpoints.retrieveEvoucherPromotionUrl(promotionId, userId, hash);
		Log.d("evoucher url", url);

		progressBar.setVisibility(View.VISIBLE);
		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new EvoucherResponseListener(this), new EvoucherErrorListener(this));

		app.addRequest(jsonArrayRequest);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Only an empty list triggers a load here, so returning to the fragment keeps the vouchers
		// already shown; a response with no entries leaves the list empty, so it loads again on
		// every resume.
		if (evoucherList.isEmpty())
			loadEvouchers();
	}
}
