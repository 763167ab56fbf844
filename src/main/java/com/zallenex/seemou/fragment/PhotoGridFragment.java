/*
 * Shows a promotion's photos in a grid with pull-to-refresh and opens a tapped photo in a viewer.
 * The promotion id travels in the arguments. onCreate reads it and creates the photos list, and
 * onCreateView wraps that list in the adapter. loadPhotos queues a signed Volley request. Its
 * response listener appends to photos, and its error listener shows the no-result layout; both
 * stop the progress bar and the refresh spinner. onStart fetches only while the list is empty, so
 * coming back to this fragment keeps what was loaded.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.JsonArrayRequest;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.ImageGridAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.ExpandableHeightGridView;
import com.zallenex.seemou.classes.PhotoEntry;

import java.util.ArrayList;

public class PhotoGridFragment extends Fragment implements OnRefreshListener
{
	private SeemouApp app;
	private String promotionId;
	/**
	 * Package-private so the listener classes in this package can fill it and update the views.
	 */
	ArrayList photos;
	ImageGridAdapter adapter;
	ProgressBar progressBar;
	PhotoViewerFragment photoDetailFragment;
	SwipeRefreshLayout swipeRefresh;
	RelativeLayout noResultLayout;
	private ExpandableHeightGridView gridView;
	
	public static PhotoGridFragment newInstance(String promotionId)
	{
		PhotoGridFragment fragment = new PhotoGridFragment();
		Bundle args = new Bundle();
		args.putString("promotion_id", promotionId);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_promotion_photo, null);
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent,
			android.R.color.transparent, android.R.color.transparent);
		noResultLayout = (RelativeLayout) view.findViewById(R.id.rlNoResult);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);
		gridView = (ExpandableHeightGridView) view.findViewById(R.id.gvPromotionPhoto);
		// photos must exist here; onCreate, which runs before onCreateView, creates it.
		adapter = new ImageGridAdapter(getActivity(), photos);
		gridView.setExpanded(true);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PromotionPhotoClickListener(this));
		return view;
	}
	
	@Override
	public void onRefresh()
	{
		// Cleared and notified before the reload so the grid empties at once, instead of keeping
		// old photos under the new ones the response appends.
		photos.clear();
		adapter.notifyDataSetChanged();
		loadPhotos();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (SeemouApp) getActivity().getApplicationContext();
		if (getArguments() != null)
		{
			promotionId = getArguments().getString("promotion_id");
		}
		photos = new ArrayList<PhotoEntry>();
	}
	
	public void loadPhotos()
	{
		String userId = app.getLoginUserId();
		String signature = "";
		try
		{
			String mySecretKey = SessionPrefs.getSecretKey(getActivity());
			// The signed message is promotionId followed directly by userId, e.g. id "12" and user
			// "34" sign "1234"; with no arguments promotionId is null and Java concatenation
			// yields "null34".
			signature = SessionPrefs.hmacSha256(mySecretKey, promotionId + userId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		String URL = ApiV1Endpoints.retrievePromotionOutletsPhotoUrl(promotionId, userId, signature);
		Log.d("URL", URL);
		progressBar.setVisibility(View.VISIBLE);
		JsonArrayRequest jsonRequest = new JsonArrayRequest(URL, new PromotionPhotosResponseListener(this),
			new PromotionPhotosErrorListener(this));
		app.addRequest(jsonRequest);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		if (photos.isEmpty())
		{
			loadPhotos();
		}
	}
}
