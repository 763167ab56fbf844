/*
 * Shows a paged, filtered list of events near the stored location. loadEvents() signs the page
 * number, coordinates, radius, state filter and user id with the secret key, then queues one
 * JsonArrayRequest through the app and keeps it in request. EventsResponseListener appends the
 * page to events and clears request, while EventsErrorListener clears it and steps page back.
 * Scrolling to the bottom asks for the next page only while no request is pending. A swipe calls
 * reloadIfFilterChanged(), which restarts from page 1. The events list is created once in onCreate
 * and bound to the adapter, so everything changes it in place.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.EventListAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.net.URLEncoder;
import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.Response;

public class EventListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

	private SeemouApp app;
	/**
	 * Set by the filter action and by a swipe; reloadIfFilterChanged() clears it when it restarts
	 * the list.
	 */
	private boolean filterChanged = false;

	EventListAdapter adapter;
	ProgressBar progressBar;
	SwipeRefreshLayout swipeRefresh;
	ListView listView;
	/**
	 * Raw list shared with the adapter and with EventsResponseListener, which appends EventEntry
	 * items to it; replacing it instead of clearing it would leave the adapter on the old list.
	 */
	ArrayList events;
	RelativeLayout noResultLayout;
	/**
	 * Page last requested, starting at 1; raised before a next-page load and lowered again by the
	 * error listener when that load fails.
	 */
	int page = 1;
	// The page request in flight, or null once its answer has come.
	JsonArrayRequest request;

	private View footerView;

	public static EventListFragment newInstance() {
		return new EventListFragment();
	}

	public void loadEvents() {
		String pageVariable = String.valueOf(this.page);
		FragmentActivity activity = getActivity();
		String userId = app.getLoginUserId();
		// Stays empty if signing throws, and the request is then sent with an empty token.
		String token = "";
		
		Double latitude = SessionPrefs.getLatitude(activity);
		Double longitude = SessionPrefs.getLongitude(activity);
		
		// String.valueOf on a Double object gives the text null for a missing coordinate, and that
		// text is both signed and sent.
		String latitudeParameter = String.valueOf(latitude);
		String longitudeParameter = String.valueOf(longitude);
		
		String radiusParameter = String.valueOf(0);
		
		String stateParameter = SessionPrefs.getStringPref(getActivity(), "PREF_STATE_EN");
		// With no saved filter the state is sent as "0".
		if (stateParameter == null || stateParameter.equals("")) {
			stateParameter = "0";
		}
		
		ArrayList<String> eventCategories = SessionPrefs.getStringListPref(getActivity(), "PREF_OUTLET_CATEGORY");
		if (eventCategories == null) {
			eventCategories = new ArrayList<String>();
			eventCategories.add("0");
		}
		
		// The category list is formatted but not used; the request always sends category "0"
		if (eventCategories.size() != 0) {
			eventCategories.toString().replace("[", "").replace("]", "");
		}
	
		try {
			// Encoding happens before signing, so the signed string holds the encoded value; if
			// encoding throws, the raw value is used.
			stateParameter = URLEncoder.encode(stateParameter, "utf-8");
		} catch (Exception e) {	}
		
		try {
			// Plain concatenation with no separators; e.g. page 2 at latitude 1.5 and longitude
			// 103.8, radius 0, no state and category 0 gives "21.5103.8000" followed by the user
			// id.
			String paramsToSign = pageVariable + latitudeParameter + longitudeParameter + radiusParameter + stateParameter + "0" + userId;			
			token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), paramsToSign);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		String url = ApiV1Endpoints.retrieveAllEventsUrl(pageVariable, latitudeParameter, longitudeParameter, 
				radiusParameter, stateParameter, "0", userId, token);
		Log.d("Event Fragment", url);
		
		this.progressBar.setVisibility(View.VISIBLE);
		
		Response.Listener responseListener = new EventsResponseListener(this);
		Response.ErrorListener errorListener = new EventsErrorListener(this);
		
		// Kept in request so the scroll handler can see a load is pending and
		// reloadIfFilterChanged() can cancel it; both listeners set it back to null.
		request = new JsonArrayRequest(url, responseListener, errorListener);
		app.addRequest(request);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_event));
		View view = inflater.inflate(R.layout.fragment_event, container, false);
		
		this.footerView = inflater.inflate(R.layout.loading_footer, null, false);
		this.progressBar = (ProgressBar) view.findViewById(R.id.pbLoading);
		this.noResultLayout = (RelativeLayout) view.findViewById(R.id.rlNoResult);
		this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeListView);
		this.swipeRefresh.setOnRefreshListener(this);
		// Four transparent colors keep the refresh spinner's arcs from showing.
		this.swipeRefresh.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
		
		this.listView = (ListView) view.findViewById(R.id.lvEvent);
		// The adapter was created in onCreate() over the shared events list, so it is ready before the
		// view exists.
		this.listView.setAdapter(this.adapter);
		this.listView.setOnScrollListener(this);
		this.listView.setOnItemClickListener(new EventItemClickListener(this));

		return view;
	}
	
	@Override
	public void onRefresh() {
		// A swipe reloads from page 1, whether or not the filter screen was opened.
		filterChanged = true;
		reloadIfFilterChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Requires the application object to be a SeemouApp.
		app = (SeemouApp) getActivity().getApplicationContext();
		events = new ArrayList();
		adapter = new EventListAdapter(getActivity(), events, true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.filter, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		switch (item.getItemId()) {
		case R.id.action_filter:
			// Only marks the list stale; the reload happens when reloadIfFilterChanged() next
			// runs, and the filter screen is added over the list so Back returns to it.
			filterChanged = true;
			transaction.addToBackStack(null);
			transaction.add(R.id.container, EventFilterFragment.newInstance()).commit();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		} 
		return result;
	}
	
	/**
	 * Resets to page 1 with an empty list before reloading, and cancels a page still in flight, so
	 * old results are not mixed with the new filter.
	 */
	public void reloadIfFilterChanged() {
		if (filterChanged) {
			filterChanged = false;
			// Cleared in place because the adapter holds this same list.
			events.clear();
			adapter.notifyDataSetChanged();
			noResultLayout.setVisibility(View.GONE);
			page = 1;
			if (request != null)
				request.cancel();
			loadEvents();
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// nothing to be done here
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page when scrolling stops at the last row, unless a page is still in flight.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && request == null && listView.getLastVisiblePosition() >= listView.getCount() - 1) {
			// Example: with page 1 loaded and its last row visible, page becomes 2 and that page
			// is requested; if it fails, the error listener sets page back to 1 for the next try.
			page++;
			Log.i("OnScroll bottom", "Page: " + page);
			loadEvents();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_event));
		// Loads only when nothing is shown, so a resume with rows already loaded keeps them and
		// does not refetch.
		if (this.events.isEmpty()) {
			loadEvents();
		}
	}
}
