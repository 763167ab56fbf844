/*
 * Shows one event's photos in an expanded grid. onCreate reads the event id and creates the photos
 * list, onCreateView binds that list to an ImageGridAdapter, and onResume loads when the list is
 * empty. A swipe clears the list and loads again. loadPhotos() signs the event id plus the user id
 * and queues a JsonArrayRequest through the app; EventPhotosResponseListener or
 * EventPhotosErrorListener then update the shared list and views. Tapping a cell opens the viewer
 * through EventPhotoClickListener.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.ImageGridAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.ExpandableHeightGridView;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.Response;

public class EventPhotoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Null when there are no arguments; it is then joined into the signed string as the text null.
	 */
	private String eventId;
	private SeemouApp app;
	private ExpandableHeightGridView gridView;
	
	SwipeRefreshLayout swipeRefresh;
	ProgressBar progressBar;
	/**
	 * Shared with the adapter and the response listener, so it is only cleared or appended in
	 * place.
	 */
	ArrayList photos;
	RelativeLayout noResultLayout;
	ImageGridAdapter adapter;
	/**
	 * Last viewer opened by EventPhotoClickListener.
	 */
	PhotoViewerFragment photoDetailFragment;
	
	public static EventPhotoFragment newInstance(String eventId) {
		EventPhotoFragment fragment = new EventPhotoFragment();
		Bundle args = new Bundle();
		args.putString("event_id", eventId);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflated without a parent, so the layout root's layout parameters are not applied.
		View view = inflater.inflate(R.layout.fragment_promotion_photo, null);
		 
		this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		this.swipeRefresh.setOnRefreshListener(this);
		this.swipeRefresh.setColorSchemeResources(
				android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
		
		noResultLayout = (RelativeLayout) view.findViewById(R.id.rlNoResult);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);		
		gridView = (ExpandableHeightGridView) view.findViewById(R.id.gvPromotionPhoto);
		
		// photos must already exist from onCreate(Bundle), since the adapter holds this same list.
		adapter = new ImageGridAdapter(getActivity(), photos);
		gridView.setExpanded(true);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new EventPhotoClickListener(this));
		return view;
	}
	
	@Override
	public void onRefresh() {
		// Emptying the list and notifying first clears the grid while the reload is pending.
		photos.clear();
		adapter.notifyDataSetChanged();
		loadPhotos();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (SeemouApp) getActivity().getApplicationContext();
		if (getArguments() != null) {
			this.eventId = getArguments().getString("event_id");
		}
		photos = new ArrayList();
	}
	
	public void loadPhotos() {
		String userId = app.getLoginUserId();
		String token = "";
		
		try {
			// Plain concatenation; e.g. event "12" and user "7" sign as "127".
			String paramsToSign = eventId + userId;
			token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), paramsToSign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String url = ApiV1Endpoints.eventPhotoUrl(eventId, userId, token);
		Log.d("Event photo", url);
		
		// Hidden again by a listener; the error listener does so only while the fragment is
		// attached.
		this.progressBar.setVisibility(View.VISIBLE);
		
		Response.Listener responseListener = new EventPhotosResponseListener(this);
		Response.ErrorListener errorListener = new EventPhotosErrorListener(this);
		
		JsonArrayRequest request = new JsonArrayRequest(url, responseListener, errorListener);
		app.addRequest(request);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Only an empty list triggers a load, so resuming with photos already shown keeps them.
		if (this.photos.isEmpty()) {
			loadPhotos();
		}
	}
	
}
