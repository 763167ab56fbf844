/*
 * Lists the outlets of one promotion with pull-to-refresh; tapping an outlet opens its detail.
 * onCreate reads the promotion id and name and builds the outlets list and its adapter.
 * onCreateView attaches the adapter and the click listener, and loadOutlets queues a signed Volley
 * request. PromotionOutletsResponseListener appends parsed outlets and updates the views, while
 * PromotionOutletsErrorListener shows the no-result layout. onStart fetches only when the list is
 * empty, so returning from an outlet detail keeps the loaded list.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.JsonArrayRequest;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.OutletAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.OutletEntry;

import java.util.ArrayList;

public class PromotionOutletListFragment extends Fragment implements OnRefreshListener
{
	private SeemouApp app;
	private String promotionId;
	private ListView listView;
	/**
	 * Package-private, like the view fields below, so the response, error and click listeners in
	 * this package can use them.
	 */
	ArrayList outlets;
	OutletAdapter adapter;
	ProgressBar progressBar;
	RelativeLayout noResultLayout;
	SwipeRefreshLayout swipeRefresh;
	/**
	 * Read by PromotionOutletClickListener and passed on to the outlet detail.
	 */
	String promotionName;
	
	public static PromotionOutletListFragment newInstance(String promotionId, String promotionName)
	{
		PromotionOutletListFragment fragment = new PromotionOutletListFragment();
		Bundle args = new Bundle();
		args.putString("promotion_id", promotionId);
		// Stored under lower-case "promotion_name", the key onCreate reads back.
		args.putString("promotion_name", promotionName);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_promotion_outlet, container, false);
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent,
			android.R.color.transparent, android.R.color.transparent);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);
		noResultLayout = (RelativeLayout) view.findViewById(R.id.rlNoResult);
		listView = (ListView) view.findViewById(R.id.lvOutlet);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PromotionOutletClickListener(this));
		return view;
	}
	
	@Override
	public void onRefresh()
	{
		// Cleared before reloading because the response listener appends rather than replaces.
		outlets.clear();
		loadOutlets();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (SeemouApp) getActivity().getApplicationContext();
		
		if (getArguments() != null)
		{
			promotionId = getArguments().getString("promotion_id");
			promotionName = getArguments().getString("promotion_name");
		}
		outlets = new ArrayList<OutletEntry>();
		adapter = new OutletAdapter(getActivity(), outlets, false);
	}
	
	public void loadOutlets()
	{
		String userId = app.getLoginUserId();
		String signature = "";
		try
		{
			String mySecretKey = SessionPrefs.getSecretKey(getActivity());
			// Signs promotionId and userId joined with no separator, the same message shape
			// PhotoGridFragment uses.
			signature = SessionPrefs.hmacSha256(mySecretKey, promotionId + userId);
		}
		catch (Exception e)
		{
			// A signing failure is only printed; the request is still sent.
			e.printStackTrace();
		}
		
		String url = ApiV1Endpoints.retrievePromotionOutletsUrl(promotionId, userId, signature);
		Log.d("outlet url", url);
		progressBar.setVisibility(View.VISIBLE);
		JsonArrayRequest jsonRequest = new JsonArrayRequest(url, new PromotionOutletsResponseListener(this),
			new PromotionOutletsErrorListener(this));
		app.addRequest(jsonRequest);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		if (outlets.isEmpty())
		{
			loadOutlets();
		}
	}
}
