/*
 * Fragment that lists the user's Facebook friends together with their friend status on the app's
 * own server. onCreate builds friendList, statusList and the adapter once. onCreateView binds the
 * list and starts an asynchronous Graph API request for /me/friends, which FriendsGraphCallback
 * handles. fetchFriendStatuses asks the server for the friend list, signed with HMAC-SHA256, and
 * FacebookFriendStatusResponseListener merges that reply into friendList through the
 * package-private fields. The search menu item opens SearchFriendFragment on top of this screen.
 */
package com.zallenex.seemou.fragment;

import android.content.Intent;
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.FacebookFriendAdapter;
import com.zallenex.seemou.classes.ApiV2Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.Response;
import android.support.v4.app.FragmentTransaction;

public class FacebookFriendsFragment extends Fragment implements 
											SwipeRefreshLayout.OnRefreshListener {
	
	private SwipeRefreshLayout swipeRefresh;
	
	private SeemouApp app;
	
	private RelativeLayout noResultLayout;
	private ListView friendListView;
	/**
	 * Friend entries shown by friendAdapter; package-private so the status listener can mark or
	 * remove entries in place.
	 */
	ArrayList friendList;
	ArrayList statusList;
	FacebookFriendAdapter friendAdapter;
	ProgressBar progressBar;
	

	public static FacebookFriendsFragment newInstance() {
		return new FacebookFriendsFragment();
	}
	
	/**
	 * Graph request for /me/friends with the current access token; the result arrives later on
	 * FriendsGraphCallback, not in this method.
	 */
	private void fetchFacebookFriends(){
		GraphRequest facebookFriendRequest = new GraphRequest(
			    AccessToken.getCurrentAccessToken(),
			    "/me/friends",
			    null,
			    HttpMethod.GET,
			    new FriendsGraphCallback(this));
		facebookFriendRequest.executeAsync();
	}

	public FacebookFriendsFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_friend_request, container, false);
		
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeResources(android.R.color.transparent,
				android.R.color.transparent,
				android.R.color.transparent,
				android.R.color.transparent);
		
		friendListView = (ListView)rootView.findViewById(R.id.lvFriendStatus);
		noResultLayout = (RelativeLayout)rootView.findViewById(R.id.rlNoResult);
		progressBar = (ProgressBar)rootView.findViewById(R.id.progressBarMain);
		
		// friendAdapter comes from onCreate, which runs before onCreateView. Each new view sends a
		// new Graph request, while friendList is kept across views because only onCreate creates
		// it.
		friendListView.setAdapter(friendAdapter);
		
		//Fetch friends from facebook
		fetchFacebookFriends();
		return rootView; 
	}

	@Override
	public void onRefresh() {
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The SDK is initialised here, before onCreateView sends any Graph request.
		FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
		setHasOptionsMenu(true);
		
		// The application context is cast to SeemouApp, whose request queue carries the Volley
		// calls made here.
		app = (SeemouApp)getActivity().getApplicationContext();
		friendList = new ArrayList();
		statusList = new ArrayList();
		// The adapter shows friendList only; statusList is used for matching only.
		friendAdapter = new FacebookFriendAdapter(getActivity(), friendList);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	    // Clearing first removes items added before this call, so only the friends menu inflated
	    // next is shown.
	    menu.clear();
	    inflater.inflate(R.menu.friends, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		int id = item.getItemId();

		 // Only the search item is handled here; any other item goes to the superclass, whose
		 // result is returned.
		 if (id == R.id.action_search_friend) {
			 FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		        SearchFriendFragment frag = SearchFriendFragment.newInstance();
		        // Show the search fragment in the container view
		        // and add the transaction to the back stack
		        transaction.addToBackStack(null);
		        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		        // Adds the search screen over this one; the back stack entry lets Back return
		        // here.
		        transaction.add(R.id.container, frag).commit();

			 result = true;
		 }else{
			 result = super.onOptionsItemSelected(item);
		 }
		return result;
	}
	
	/**
	 * Signs the login user id with HMAC-SHA256 under the stored secret key and requests the
	 * server's friend list through Volley. If signing throws, the exception is printed and the
	 * request is still sent, with signature left at its initial value.
	 */
	public void fetchFriendStatuses(){
		String signature = "";
		String userId = app.getLoginUserId();
		try {
			signature = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()),
					userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = ApiV2Endpoints.friendsAllUrl(userId, signature);
		Log.d("Friends Single Page URL", url);
		
		// The response listener hides this bar again once the reply has been merged.
		progressBar.setVisibility(View.VISIBLE);
		
		Response.Listener statusListener = 
				new FacebookFriendStatusResponseListener(this);
		Response.ErrorListener statusErrorListener = 
				new FacebookFriendStatusErrorListener(this);
		
		JsonArrayRequest jFriendStatusRequest = 
				new JsonArrayRequest(url, statusListener, statusErrorListener);
		
		// The request is queued and runs asynchronously. Its listeners hold this fragment and
		// write into its lists and views.
		app.addRequest(jFriendStatusRequest);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	    super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
	}

}
