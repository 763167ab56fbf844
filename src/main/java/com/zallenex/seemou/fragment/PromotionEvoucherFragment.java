/*
 * Lists the e-vouchers of one outlet, loaded from the API through a signed URL. onCreate builds
 * the list and adapter, onCreateView attaches the adapter and sets up swipe-refresh, and
 * loadEvouchers clears the list and issues a Volley array request handled by the evoucher response
 * and error listeners. Loading happens on resume only while the list is empty, and on every swipe.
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

public class PromotionEvoucherFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	SwipeRefreshLayout swipeRefresh;
	private SeemouApp app;
	private ListView listView;
	private String outletId;
	
	ProgressBar progressBar;
	RelativeLayout noResultLayout;
	
	/**
	 * Raw list handed to the adapter in onCreate; loadEvouchers clears it before each request.
	 */
	ArrayList evouchers;
	EvoucherAdapter adapter;
	
	/**
	 * Stores the outlet id as an argument so onCreate can read it back.
	 */
	public static PromotionEvoucherFragment newInstance(String outletId) {
		PromotionEvoucherFragment fragment = new PromotionEvoucherFragment();
		
		Bundle args = new Bundle();
		args.putString("outlet_id", outletId);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_promotion_evoucher, container, false);
	    
		progressBar = (ProgressBar) v.findViewById(R.id.progressBarMain);
		swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeListView);
		swipeRefresh.setOnRefreshListener(this);
		// The transparent colors leave the swipe indicator invisible; progressBar marks loading
		// instead.
		swipeRefresh.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
		
		noResultLayout = (RelativeLayout) v.findViewById(R.id.rlNoResult);
        
		listView = (ListView) v.findViewById(R.id.lvEvoucher);
        // adapter already exists here because onCreate runs before onCreateView.
        listView.setAdapter(adapter);
		
		return v;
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
	    	outletId = getArguments().getString("outlet_id");
	    }
	    
	    evouchers = new ArrayList<>();
        adapter = new EvoucherAdapter(getActivity(), evouchers, getActivity().getSupportFragmentManager(), "");
	}
	
	/**
	 * Clearing and notifying first empties the visible list while the request is in flight. The
	 * signature covers outletId followed by the user id; if signing throws, an empty signature is
	 * sent.
	 */
	public void loadEvouchers() {
		evouchers.clear();
		adapter.notifyDataSetChanged();
		
		String currentUserId = app.getLoginUserId();
		String signature = "";
		try {
			signature = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), outletId + currentUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		String url = ApiV1Endpoints.outletEvoucherUrl(outletId, currentUserId, signature);
		Log.d("evoucher url", url);
		
		progressBar.setVisibility(View.VISIBLE);
		OutletEvoucherResponseListener responseListener = new OutletEvoucherResponseListener(this);
		OutletEvoucherErrorListener errorListener = new OutletEvoucherErrorListener(this); 
		
		JsonArrayRequest req = new JsonArrayRequest(url, responseListener, errorListener);
		app.addRequest(req);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // Skips reloading while vouchers are listed, so coming back to the screen keeps them; an
	    // empty list is requested again on each resume.
	    if (evouchers.isEmpty()) {
			loadEvouchers();
		}
	}
}
