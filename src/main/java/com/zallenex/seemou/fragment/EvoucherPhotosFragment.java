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

/**
 * Photo list for one evoucher, with pull-to-refresh.
 */
public class EvoucherPhotosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	private SeemouApp app;
	private String eventId;
	private String eventName;
	ProgressBar progressBar;
	SwipeRefreshLayout swipeContainer;
	private ListView photoList;
	ArrayList photos;
	PhotoAdapter photoAdapter;
	PhotoViewerFragment detailFragment;

	public static EvoucherPhotosFragment newInstance(String id, String name) {
		EvoucherPhotosFragment f = new EvoucherPhotosFragment();
		// Supply arguments
		Bundle args = new Bundle();
		args.putString("ev_id", id);
		args.putString("ev_name", name);
		f.g(args);
		return f;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout container
		View view = inflater.inflate(R.layout.fragment_evoucher_photos,
				container, false);

		swipeContainer = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);
		swipeContainer.setOnRefreshListener(this);
		swipeContainer.setColorSchemeResources(android.R.color.transparent,
				android.R.color.transparent, android.R.color.transparent,
				android.R.color.transparent);

		progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);

		photoList = (ListView) view.findViewById(R.id.lvPhoto);
		photos = new ArrayList();

		photoAdapter = new PhotoAdapter(l(), photos);

		photoList.setAdapter(photoAdapter);

		photoList.setOnItemClickListener(new PhotoItemClickListener2(this));

		return view;
	}

	@Override
	public void a() {
		// Clearing before reloading keeps a refresh from showing stale photos.
		photos.clear();
		loadPhotos();
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		app = (SeemouApp) l().getApplicationContext();

		if (i() != null) {
			eventId = i().getString("ev_id");
			eventName = i().getString("ev_name");
		}

	}

	@Override
	public void a(Menu menu, MenuInflater inflater) {
		super.a(menu, inflater);
		menu.clear();
	}

	public void loadPhotos() {

		String userId = app.getUserId();
		String authKey = "";
		
		try {
			// If signing throws, authKey stays "" and the request is still sent.
			authKey = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(l()), eventId + userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String loadPhotosUrl = ApiV1Endpoints.getEvoucherPhotosUrl(eventId,
				userId, authKey);

		Log.d("evoucher photos", loadPhotosUrl);

		// The spinner is hidden again by the success or error listener.
		progressBar.setVisibility(View.VISIBLE);

		com.a.a.a.o jsonObjReq = new com.a.a.a.o(loadPhotosUrl,
				null, new PhotosSuccessListener(this), new PhotosErrorListener2(this));

		app.addRequest(jsonObjReq);

	}

	@Override
	public void t() {
		super.t();
		
		// Photos are fetched only when the list is empty, so returning to the screen does not
		// refetch.
		if (photos.isEmpty()) {
			loadPhotos();
		}

	}

}
