package com.zallenex.seemou.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.GeneralSearchAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * A fragment to search for outlets and promotions.
 * 
 */
public class GeneralSearchFragment extends Fragment {
	/**
	 * Searches outlets and promotions near the stored location and shows promotions first, then
	 * outlets.
	 */
	SeemouApp app;
	EditText searchInput;
	ListView listView;
	ArrayList results;
	GeneralSearchAdapter adapter;
	RelativeLayout noResultLayout;
	ProgressBar progressBar;
	ImageButton searchButton;
	/**
	 * Read from the arguments and not used in the search shown here.
	 */
	boolean isOutlet;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @return A new instance of fragment GeneralSearchFragment.
	 */
	public static GeneralSearchFragment newInstance(boolean isOutlet) {
		GeneralSearchFragment fragment = new GeneralSearchFragment();

		Bundle args = new Bundle();
		args.putBoolean("is_outlet", isOutlet);
		// Arguments survive the fragment being recreated, unlike constructor fields.
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Execute the search activity
	 * 
	 * @param keyword the text to search for
	 */
	void search(String keyword) {
		// Hide the no result layout
		noResultLayout.setVisibility(View.GONE);

		// Display the progress loading
		progressBar.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.GONE);

	    String userId = app.getLoginUserId();
		String token = "";

    Double latitude = SessionPrefs.getLatitude(getActivity());
    Double longitude = SessionPrefs.getLongitude(getActivity());

		// A stored 0 counts as unset and becomes 5, so a real distance of 0 cannot be sent.
		int distance = SessionPrefs.getIntPref(getActivity(), "PREF_DISTANCE");

    // Fall back to 5 when no distance is stored
    if (distance == 0)
      distance = 5;

    // Convert value to String
    String latText = String.valueOf(latitude);
    String lonText = String.valueOf(longitude);
    String distText = String.valueOf(distance);

    // The signed string must match the URL parameters in the same order: keyword, lat, lon,
    // distance, then "00" for the two "0" arguments, then the user id.
    try {
      // Sign the request parameters
      token = SessionPrefs.hmacSha256(
              SessionPrefs.getSecretKey(getActivity()),
							keyword + latText + lonText + distText + "00" + userId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Clear the previous result
		results.clear();

		// Construct the API URL
		String url = ApiV1Endpoints.searchOutletUrl(Uri.encode(keyword), latText, lonText,
				distText, "0", "0", userId, token);

		// Cancels any search still queued under this tag, so only the newest search answers.
		app.getRequestQueue().cancelAll("SearchFragment");

		JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null,
				new SearchResponseListener(this),
				new SearchErrorListener(this));

		// Add the tagged request to the queue
		jsonRequest.setTag("SearchFragment");
		app.addRequestWithTag(jsonRequest, "SearchFragment");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.fragment_general_search,
				container, false);

		searchInput = (EditText) view.findViewById(R.id.edtSearch);
		listView = (ListView) view.findViewById(R.id.lvSearch);
		noResultLayout = (RelativeLayout) view.findViewById(R.id.rlNoResult);
		progressBar = (ProgressBar) view.findViewById(R.id.pbLoading);
		searchButton = (ImageButton) view.findViewById(R.id.ibSearch);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(this));

		searchButton.setOnClickListener(new SearchButtonClickListener(this));

		// Listen for changes of the search text
    SearchTextWatcher watcher = new SearchTextWatcher(
            this);

		searchInput.addTextChangedListener(watcher);

		return view;
	}

	/**
	 * Reads the arguments and sets up the result list and its adapter.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read input arguments
		if (getArguments() != null) {
			// With no arguments, isOutlet stays false.
			isOutlet = getArguments().getBoolean("is_outlet");
		}

		app = (SeemouApp)getActivity().getApplicationContext();
		results = new ArrayList();
		adapter = new GeneralSearchAdapter(getActivity(), results);

		getActivity().getActionBar().setTitle(getActivity().getString(R.string.action_search));
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateOptionsMenu(android.view.Menu, android.view.MenuInflater)
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Remove all menu items from the action bar
		menu.clear();
	}

}
