/*
 * Friend search screen. A text watcher on the search field leads to searchFriends, which clears
 * the shown results and sends a signed search request. The request is tagged, so any earlier
 * search still in flight is cancelled. SearchFriendResponseListener then fills the results list
 * shown by the adapter, which onCreate builds once.
 */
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
import android.widget.ListView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.FriendSearchAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.Response;

public class SearchFriendFragment extends Fragment{
	
	SeemouApp app;
	
	EditText searchEdit;
	ListView resultList;
	
	ArrayList results;
	FriendSearchAdapter searchAdapter;

 
	public static SearchFriendFragment newInstance() {
		return new SearchFriendFragment();
	}
	
	/**
	 * Static, package-visible way for other classes in this package to call the private
	 * searchFriends.
	 */
	static void search(SearchFriendFragment fragment, String query){
		fragment.searchFriends(query);
	}
	
	private void searchFriends(String query){
		String signature = "";
		String userId = app.getLoginUserId();
		try {
			// The signature covers the raw query plus the login user id, while the URL carries the
			// query URI-encoded. For example, "a b" is signed as typed and sent as "a%20b".
			signature = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()),
					query+userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Old results are cleared at once, so the list stays empty while the new search runs.
		results.clear();
		searchAdapter.notifyDataSetChanged();

		String url = ApiV1Endpoints.searchFriendUrl(Uri.encode(query),
				 userId, signature);
		
		Response.Listener searchFriendResponseListener = 
				new SearchFriendResponseListener(this);
		Response.ErrorListener searchFriendErrorListener = 
				new SearchFriendErrorListener(this);
		
		JsonArrayRequest searchFriendRequest = 
				new JsonArrayRequest(url, searchFriendResponseListener, 
						searchFriendErrorListener);
		
        String requestTag = "SearchFriendFragment";
        // Cancelling by tag before adding means only the newest query's reply reaches the
        // listener, so fast typing does not mix results from several queries.
        app.getRequestQueue().cancelAll(requestTag);
        searchFriendRequest.setTag(requestTag); 
        app.addRequestWithTag(searchFriendRequest,requestTag);
	}

	public SearchFriendFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_friend_search, container, false);
		
		searchEdit = (EditText)rootView.findViewById(R.id.edtSearch);
		resultList = (ListView)rootView.findViewById(R.id.lvSearchFriend);
		resultList.setAdapter(searchAdapter);
		
		SearchFriendTextWatcher textWatcher = new SearchFriendTextWatcher(this);
		searchEdit.addTextChangedListener(textWatcher);
		
		return rootView; 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		app = (SeemouApp)getActivity().getApplicationContext();
		results = new ArrayList();
		searchAdapter = new FriendSearchAdapter(getActivity(), results);
		setHasOptionsMenu(true);
		
		getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_search_friends));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	    // super runs first, and clear then removes every item, so this screen has no options
	    // items.
	    menu.clear();
	}
}
