package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.OutletAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.net.URLEncoder;
import java.util.ArrayList;
import com.android.volley.toolbox.JsonObjectRequest;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;

/**
 * Paged outlet list filtered by location, distance, state and categories; pull-to-refresh reloads
 * only after the filter screen was opened.
 */
public class OutletListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
	// Variables
	private SeemouApp app;
	ArrayList outlets;
	OutletAdapter adapter;
	ListView listView;
	/**
	 * One-based page number, incremented by scrolling to the bottom and reset on reload.
	 */
	int page = 1;
	/**
	 * Set when opening the filter screen; a pull-to-refresh then clears and reloads page 1.
	 * Without it the pull only stops the spinner.
	 */
	private boolean filterChanged = false;
	RelativeLayout noResultLayout;
	TextView noPrefText;
	ProgressBar progressBar;
	SwipeRefreshLayout swipeRefresh;
	private View footerView;

	public static OutletListFragment newInstance() {
		return new OutletListFragment();
	}
     
    public OutletListFragment() { // empty constructor required for fragment subclasses
    }

    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup window title
		getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_outlet));
        
		// Inflate View
		View view = inflater.inflate(R.layout.fragment_outlet, container, false);
		
		// Inflate Footer
		footerView = inflater.inflate(R.layout.loading_footer, null, false);

		// Declare Views
        progressBar = (ProgressBar) view.findViewById(R.id.pbLoading);
        noResultLayout = (RelativeLayout) view.findViewById(R.id.rlNoResult);
        noPrefText = (TextView) view.findViewById(R.id.tvNoPrefSelected);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeListView);
		swipeRefresh.setOnRefreshListener(this);
		// All transparent colours, so the refresh spinner has no visible colour.
		swipeRefresh.setColorSchemeResources(android.R.color.transparent, 
											android.R.color.transparent,
											android.R.color.transparent,	
											android.R.color.transparent);	
		
		// Setup adapters/events
		listView = (ListView) view.findViewById(R.id.lvOutlet);
    	listView.setAdapter(adapter); 
    	listView.setOnScrollListener(this); 
		listView.setOnItemClickListener(new OutletClickListener(this)); 

        return view;
	}
	
	// Pull-to-refresh callback
	@Override  
    public void onRefresh() {
		reloadIfFilterChanged();
	}
	
	@Override 
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// Initialize members with default values for a new instance
        setHasOptionsMenu(true); // Allow app to have options menu item
    	app = (SeemouApp)getActivity().getApplicationContext();
    	outlets = new ArrayList();
    	adapter = new OutletAdapter(getActivity(), outlets, true);
    }
	
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear(); // Prevent inheriting parent menu
        inflater.inflate(R.menu.outlet_list, menu); // Inflate the menu; this adds items to the action bar if it is present.
    }
		
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        switch (item.getItemId()) {
            case R.id.action_filter:
            	// Set before the filter screen is opened, so the reload happens on the next
            	// pull-to-refresh back here.
            	filterChanged = true; //to trigger reloading
            	ft.addToBackStack(null); 
		        ft.add(R.id.container, CategoryFilterFragment.newInstance())
		        	.commit();
		        return true;
            case R.id.action_search:
            	ft.addToBackStack(null); 
		        ft.add(R.id.container, GeneralSearchFragment.newInstance(true))
		        	.commit();
        		return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
	
	public void reloadIfFilterChanged() {
		// When a filter is changed, reload the outlet list
		if (filterChanged) { 
			filterChanged = false;
			// Clear before reloading because response parsing appends.
			outlets.clear();
			adapter.notifyDataSetChanged();
	        noResultLayout.setVisibility(View.GONE);
			page = 1; // reset to first page
			loadOutlets(); 
		} else {
			swipeRefresh.setRefreshing(false);
		}
	}
	
	public void loadOutlets() {
        
        String page_num = String.valueOf(page);
        
        FragmentActivity activity = getActivity();
        
        /* Get user ID for API's security checksum */
        String userId = app.getLoginUserId(); //user ID
        
        Double lat = SessionPrefs.getLatitude(activity);
    	Double lng = SessionPrefs.getLongitude(activity);
    	int distance = 20; // default km
    	// A stored 0 means unset, so it falls back to 20 km; a distance of 0 cannot be chosen.
    	int savedDistance = SessionPrefs.getIntPref(activity, "PREF_DISTANCE");
    	if (savedDistance != 0) {
    		distance = savedDistance;
    	}
    	
        String filter_lat = String.valueOf(lat);
        String filter_lng = String.valueOf(lng);
        String filter_distance = String.valueOf(distance);
        String filter_state = SessionPrefs.getStringPref(getActivity(), "PREF_STATE_EN");
        // To account for 'All' type selection and the first time app requesting data, default to "0"
        if (filter_state == null || filter_state.equals("")) {
        	// "0" stands for all states and also covers a first run with nothing saved.
        	filter_state = "0";
        }
        
        
        /* Get user-defined category preferences */
        ArrayList filter_categories = SessionPrefs.getStringListPref(getActivity(), "PREF_OUTLET_CATEGORY");
        // To account for the first time app requesting data, default to "0"
        if (filter_categories == null) {
        	filter_categories = new ArrayList();
        	// "0" stands for all categories when no preference exists yet.
        	filter_categories.add("0");
        }
        String filter_category;
        // If nothing is selected, use "-1" to signify that
        if (filter_categories.size() == 0) {
        	// "-1" means the user deselected every category, as opposed to never setting one.
        	filter_category = "-1";
        } else {
	        // ArrayList.toString gives "[1, 2, 3]"; removing the brackets leaves "1, 2, 3", spaces
	        // included.
	        filter_category = filter_categories.toString();
	        filter_category = filter_category.replace("[","");
	        filter_category = filter_category.replace("]","");
        }
        
        try {
        	// Encoded before hashing, so the signature covers the encoded state and categories, for
        	// example "Kuala+Lumpur" and "1%2C+2".
        	filter_state = URLEncoder.encode(filter_state, "utf-8");
        	filter_category = URLEncoder.encode(filter_category, "utf-8");
        } catch (Exception e) {
        }
        
    	/* Create security checksum for API */
  	    String hash = ""; // Signature for API security
  	    try {
    	    String secretKey = SessionPrefs.getSecretKey(getActivity());
    	    // The concatenation order must match the server exactly. Page 2, lat 3.1, lng 101.6,
    	    // distance 20, state 0, categories "1, 2" and user 7 give "23.1101.62001%2C+27".
    	    String stringToHash = page_num+filter_lat+filter_lng+String.valueOf(distance)+filter_state+filter_category+userId;
    	    hash = SessionPrefs.hmacSha256(secretKey, stringToHash);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
   
    	String url = ApiV1Endpoints.retrieveAllOutletsUrl(page_num, filter_lat, filter_lng, 
    			filter_distance, filter_state, filter_category, userId, hash);
    	
    	Log.d("Outlet Fragment", url);
    	progressBar.setVisibility(View.VISIBLE);
    	
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
            	url,
                null,
                new OutletResponseListener(this), 
                new OutletErrorListener(this));
    	
    	app.addRequest(jsObjRequest);

	}

    @Override
    /** Fires when the listview is scrolled, doesn't include "scroll to end" */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }

	@Override
    /** Scroll listener that checks when scrolling reaches the bottom */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// scrollState == 0 [SCROLL_STATE_IDLE], 1 [SCROLL_STATE_TOUCH_SCROLL], 2 [SCROLL_STATE_FLING]

		// Check if scrolling has stopped and if the listview has reached bottom
		int lastItem = listView.getLastVisiblePosition()+1;  
		
		// Loads the next page only after scrolling stops with the last row visible. There is no
		// in-flight guard, so repeated stops at the bottom request further pages even when the
		// last page returned nothing.
		if (scrollState == SCROLL_STATE_IDLE) {
			if (lastItem >= listView.getCount()) {
			    page = page + 1;
				Log.i("OnScroll bottom","Page: "+page);
			    loadOutlets();
			}
		}

	}

	@Override
	public void onResume() {
	    super.onResume();
	    
	    // Setup window title
		getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_outlet));
	    
	    // Initial Load Outlets
	    if (outlets.isEmpty()) {
	    	loadOutlets();
	    }				
	}
}
