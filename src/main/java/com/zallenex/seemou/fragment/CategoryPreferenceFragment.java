/*
 * Shows a list of categories through an adapter over a list that a signed Volley request fills.
 * onCreate builds the list and the adapter, and onCreateView attaches the adapter to the ListView.
 * onStart sets the action bar title and also queues the request, so each start sends a fresh
 * request. The response and error listeners receive this fragment and handle the result.
 */
package com.zallenex.seemou.fragment;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.toolbox.JsonArrayRequest;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.CategoryAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;

public class CategoryPreferenceFragment extends Fragment
{
	private SeemouApp app;
	private ListView listView;
	/**
	 * Package-private, like adapter and progressBar, so classes in this package can reach them.
	 */
	ArrayList categories;
	CategoryAdapter adapter;
	ProgressBar progressBar;
	
	public static CategoryPreferenceFragment newInstance()
	{
		return new CategoryPreferenceFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_category_preferences, container, false);
		
		progressBar = (ProgressBar) view.findViewById(R.id.pbLoading);
		
		listView = (ListView) view.findViewById(R.id.lvCategory);
		// adapter is already set here because onCreate runs before onCreateView in the fragment
		// lifecycle.
		listView.setAdapter(adapter);
		
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (SeemouApp) getActivity().getApplicationContext();
		categories = new ArrayList<>();
		adapter = new CategoryAdapter(getActivity(), categories);
		// This screen adds no items to the options menu.
		setHasOptionsMenu(false);
	}
	
	public void setActionBarTitle()
	{
		// This method starts a load as well as setting the title, so every caller also queues a
		// request.
		loadCategories();
		ActionBar actionBar = getActivity().getActionBar();
		actionBar.setTitle(getActivity().getString(R.string.frag_title_push_pref));
	}
	
	public void loadCategories()
	{
		String userId = app.getLoginUserId();
		String signature = "";
		try
		{
			String mySecretKey = SessionPrefs.getSecretKey(getActivity());
			signature = SessionPrefs.hmacSha256(mySecretKey, userId);
		}
		catch (Exception e)
		{
			// A failure while fetching the key or signing is only printed; the URL is still built
			// and the request still queued.
			e.printStackTrace();
		}
		String URL = ApiV1Endpoints.retrieveParentCategoryUserUrl(userId, signature);
		Log.d("Cat Pref", URL);
		JsonArrayRequest jsonRequest = new JsonArrayRequest(URL, new CategoryPreferenceResponseListener(this),
			new CategoryPreferenceErrorListener(this));
		app.addRequest(jsonRequest);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		setActionBarTitle();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
}
