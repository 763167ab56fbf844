/*
 * Shows the photos of one e-voucher in a list you can pull to refresh. onCreate reads the id and
 * name from the arguments. onCreateView builds the list on top of a shared photos list, and
 * onResume calls loadPhotos whenever that list is empty. loadPhotos sends a signed Volley request,
 * and its listeners, which hold this fragment, fill photos and reset the progress bar and swipe
 * indicator. Several fields are package-private so those listener classes and the click listener
 * can reach them.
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
import com.zallenex.seemou.adapter.PhotoAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonObjectRequest;

public class EvoucherPhotosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	private SeemouApp app;
	private String evoucherId;
	private String evoucherName;
	ProgressBar progressBar;
	SwipeRefreshLayout swipeContainer;
	private ListView photoList;
	/**
	 * Raw list that PhotoAdapter and the listeners share. A new one is made in each onCreateView,
	 * so every new view starts empty and onResume loads it again.
	 */
	ArrayList photos;
	PhotoAdapter photoAdapter;
	PhotoViewerFragment detailFragment;

	public static EvoucherPhotosFragment newInstance(String id, String name) {
		EvoucherPhotosFragment f = new EvoucherPhotosFragment();
		// Supply arguments
		Bundle args = new Bundle();
		args.putString("ev_id", id);
		args.putString("ev_name", name);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout container
		View view = inflater.inflate(R.layout.fragment_evoucher_photos,
				container, false);

		swipeContainer = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);
		swipeContainer.setOnRefreshListener(this);
		// All four refresh colors are transparent. The pull gesture still calls onRefresh, and the
		// progress bar shown by loadPhotos is the visible sign of loading.
		swipeContainer.setColorSchemeResources(android.R.color.transparent,
				android.R.color.transparent, android.R.color.transparent,
				android.R.color.transparent);

		progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);

		photoList = (ListView) view.findViewById(R.id.lvPhoto);
		photos = new ArrayList();

		photoAdapter = new PhotoAdapter(getActivity(), photos);

		photoList.setAdapter(photoAdapter);

		photoList.setOnItemClickListener(new EvoucherPhotoClickListener(this));

		return view;
	}

	@Override
	public void onRefresh() {
		// Clearing and notifying first empties the screen at once, rather than showing old photos
		// until the response arrives.
		photos.clear();
		photoAdapter.notifyDataSetChanged();
		loadPhotos();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (SeemouApp) getActivity().getApplicationContext();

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

	public void loadPhotos() {

		String userId = app.getLoginUserId();
		String authKey = "";
		
		try {
			// The auth key is an HMAC-SHA256 of evoucherId followed by userId, keyed with the
			// session secret. If signing throws, the request is still sent with authKey at its
			// initial value.
			authKey = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), evoucherId + userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String loadPhotosUrl = ApiV1Endpoints.evoucherTokenUrl(evoucherId,
				userId, authKey);

		// the url carries the user's token, so it is not logged
		Log.d("evoucher photos", "loading");

		progressBar.setVisibility(View.VISIBLE);

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(loadPhotosUrl,
				null, new EvoucherPhotosResponseListener(this), new EvoucherPhotosErrorListener(this));

		app.addRequest(jsonObjReq);

	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Photos load only when the list is empty, so resuming does not fetch them again. A fresh
		// fetch goes through onRefresh.
		if (photos.isEmpty()) {
			loadPhotos();
		}

	}

}
