/*
 * Shows the category and state filter screen: parent categories fetched from the API, under a
 * header that holds a state spinner. onCreate builds the shared categories list and adapter before
 * onCreateView binds them to the ListView. onResume calls loadCategories only while that list is
 * empty. loadCategories signs the user ID with HMAC-SHA256 and queues a JsonArrayRequest:
 * CategoryResponseListener fills categories and hides the progress bar, and CategoryErrorListener
 * shows an alert. The spinner restores its selection from preferences and passes later selections
 * to StateSpinnerListener, which writes them back.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.CategoryFilterAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;

public class CategoryFilterFragment extends Fragment {

    private SeemouApp app;
    /**
     * Package-private so CategoryResponseListener can append parsed SelectableItem entries; the
     * same list object is given to adapter in onCreate, and the listener then calls
     * notifyDataSetChanged.
     */
    ArrayList categories;
    CategoryFilterAdapter adapter;
    private ListView categoryList;
    /**
     * Package-private so StateSpinnerListener can read the selected label.
     */
    Spinner stateSpinner;
    /**
     * Shown by loadCategories and hidden by CategoryResponseListener after parsing.
     */
    ProgressBar progressBar;

    public static CategoryFilterFragment newInstance() {
        return new CategoryFilterFragment();
    }

    public CategoryFilterFragment() { // empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Setup window title
        getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_outlet));

        View rootView = inflater.inflate(R.layout.fragment_outlet_filter,
                container, false);

        View header = inflater.inflate(R.layout.fragment_outlet_filter_header, null, false);
        stateSpinner = (Spinner) header.findViewById(R.id.spState);


        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarMain);
        categoryList = (ListView) rootView.findViewById(R.id.lvCategory);
        // The header is added before setAdapter, which older ListView versions require; false
        // makes the header row non-selectable.
        categoryList.addHeaderView(header, container, false);
        // adapter already exists here because onCreate runs before onCreateView.
        categoryList.setAdapter(adapter);
        // StateSpinnerListener maps the selected position into filter_state_array_en, so that
        // array must list the states in the same order as filter_state_array.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.filter_state_array));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(spinnerArrayAdapter);

        //Restore saved state selection
        String defaultState = SessionPrefs.getStringPref(getActivity(), "PREF_STATE");
        // A saved state no longer in the array (getPosition -1) leaves the first item selected.
        if (defaultState != null && !defaultState.equals("") && spinnerArrayAdapter.getPosition(defaultState) >= 0) {
            stateSpinner.setSelection(spinnerArrayAdapter.getPosition(defaultState));
        }

        AdapterView.OnItemSelectedListener stateSelectedListener = new StateSpinnerListener(this);
        stateSpinner.setOnItemSelectedListener(stateSelectedListener);
        return rootView;
    }
    
    @Override 
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	  // Initialize members with default values for a new instance
        setHasOptionsMenu(true); //Allow app to have options menu item
    	// The application context must be SeemouApp; it supplies the login user ID and the request
    	// queue that loadCategories uses.
    	app = (SeemouApp)getActivity().getApplicationContext();
      
    	// Created in onCreate rather than onCreateView, so the list outlives a recreated view and
    	// onResume's isEmpty check then skips a reload.
    	categories = new ArrayList();
    	adapter = new CategoryFilterAdapter(getActivity(), categories);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear(); //Prevent inheriting parent menu
    }
	
	@Override
	public void onResume() {
	    super.onResume();
	    
	    // Setup window title
		getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_outlet));
	    
	    // A failed load leaves the list empty, so the next resume tries again; a list that already
	    // holds categories is kept.
	    if (categories.isEmpty()) {
	    	loadCategories();
		}				
	}
	
	public void loadCategories() {
  
	  	String userId = app.getLoginUserId();
	  	String hash = ""; //Signature for API security
	  	// If reading the secret key or hashing throws, hash stays empty and the request is still
	  	// sent with that empty signature.
	  	try {
			String secretKey = SessionPrefs.getSecretKey(getActivity());
	  	    hash = SessionPrefs.hmacSha256(secretKey, userId);
	  	} catch (Exception e) {
			e.printStackTrace();
		}
	  	
	  	progressBar.setVisibility(View.VISIBLE);
	  	
	  	String url = ApiV1Endpoints.retrieveParentCategoryUserUrl(userId, hash);
	  	Log.d("Cat Pref", url);
  	    // Both listeners keep this fragment so they can update its fields when Volley delivers the
  	    // result on the main thread.
  	    JsonArrayRequest jsArrayRequest = new JsonArrayRequest(
            url,
            new CategoryResponseListener(this), 
            new CategoryErrorListener(this));
	  	
	  	app.addRequest(jsArrayRequest);
	}
}
