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
import com.facebook.GraphRequest;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.FriendRequestAdapter;
import com.zallenex.seemou.classes.ApiV2Endpoints;

import java.util.ArrayList;

/**
 * Lists the user's Facebook friends marked with their friend status from the app's server.
 */
public class FriendRequestFragment extends Fragment implements 
											android.support.v4.widget.aw {
	
	private SwipeRefreshLayout swipeRefresh;
	
	private SeemouApp app;
	
	private RelativeLayout noResultLayout;
	private ListView friendRequestList;
	ArrayList friendList;
	ArrayList requestList;
	FriendRequestAdapter friendAdapter;
	ProgressBar progressBar;
	

	public static FriendRequestFragment newInstance() {
		FriendRequestFragment fragment = new FriendRequestFragment();
		return fragment;
	}
	
	private void fetchFacebookFriends(){
		GraphRequest facebookFriendRequest = new GraphRequest(
			    AccessToken.a(),
			    "/me/friends",
			    null,
			    com.facebook.aq.GET,
			    new FriendsGraphCallback(this));
		// Started from view creation only; the refresh hook does nothing.
		facebookFriendRequest.h();
	}

	public FriendRequestFragment() {
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_friend_request, container, false);
		
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeResources(android.R.color.transparent,
				android.R.color.transparent,
				android.R.color.transparent,
				android.R.color.transparent);
		
		friendRequestList = (ListView)rootView.findViewById(R.id.lvFriendStatus);
		noResultLayout = (RelativeLayout)rootView.findViewById(R.id.rlNoResult);
		progressBar = (ProgressBar)rootView.findViewById(R.id.progressBarMain);
		
		friendRequestList.setAdapter(friendAdapter);
		
		//Fetch friends from facebook
		fetchFacebookFriends();
		return rootView; 
	}

	@Override
	public void a() {
		
	}
	
	@Override
	public void a(int requestCode, int resultCode, Intent data) {
	    super.a(requestCode, resultCode, data);
	}
	
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		
		// The Facebook SDK has to be set up before any AccessToken or GraphRequest use.
		com.facebook.v.a(l().getApplicationContext());
		f(true);
		
		app = (SeemouApp)l().getApplicationContext();
		friendList = new ArrayList();
		requestList = new ArrayList();
		// The adapter shows friendList only; requestList is used for matching only.
		friendAdapter = new FriendRequestAdapter(l(), friendList);
	}

	@Override
	public void a(Menu menu, MenuInflater inflater) {
		super.a(menu, inflater);
	    menu.clear();
	    inflater.inflate(R.menu.friends, menu);
	}
	
	@Override
	public boolean a(MenuItem item) {
		boolean result;
		int id = item.getItemId();

		 if (id == R.id.action_search_friend) {
			 android.support.v4.app.as transaction = l().f().a();
		        SearchFriendFragment frag = SearchFriendFragment.newInstance();
		        // Show the search fragment in the container view
		        // and add the transaction to the back stack
		        transaction.a((String) null);
		        // Fragment open transition
		        transaction.a(4097);
		        // Replaces this fragment in the container; the back stack entry lets Back return
		        // here.
		        transaction.a(R.id.container, frag).a();

			 result = true;
		 }else{
			 result = super.a(item);
		 }
		return result;
	}
	
	/**
	 * Must run after friendList is filled, as the response marks or drops entries in it.
	 */
	public void fetchFriendRequests(){
		String signature = "";
		String userId = app.getUserId();
		try {
			signature = SessionPrefs.signForUrl(SessionPrefs.getSigningKey(l()),
					userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = ApiV2Endpoints.friendsUrl(userId, signature);
		Log.d("Friends Single Page URL", url);
		
		progressBar.setVisibility(View.VISIBLE);
		
		com.a.a.x pendingListener = 
				new FriendRequestResponseListener(this);
		com.a.a.w pendingErrorListener = 
				new FriendRequestErrorListener(this);
		
		com.a.a.a.n jFriendRequest = 
				new com.a.a.a.n(url, pendingListener, pendingErrorListener);
		
		app.addRequest(jFriendRequest);
	}
	
	@Override
	public void e(Bundle savedInstanceState) {
	    super.e(savedInstanceState);
	}
	
	@Override
	public void t() {
	    super.t();
	}
	
	@Override
	public void u() {
	    super.u();
	}

	@Override
	public void v() {
	    super.v();
	}

}
