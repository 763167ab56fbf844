/*
 * Shows another user's profile: a header with name, avatar and points, a paged list of their
 * activity, and a button to add or remove them as a friend. onCreate reads the arguments and
 * builds the activity list and adapter. onCreateView binds the views, then requests the points and
 * the first activity page. Each request is signed with HMAC-SHA256 over concatenated values and
 * answered by its own listener class, which writes back into the package-private fields. The
 * activity listener sets isFriend, which decides what a tap on the button does.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.UserActivityAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.android.volley.Response;

public class FriendProfileFragment extends Fragment 
							       implements AbsListView.OnScrollListener {
	
	private String friendImageUrl;
	/**
	 * Set from the friend_request argument; when true, updateActionLayout hides the action button.
	 */
	private boolean isFriendRequest;
	private Button editProfileButton;
	RelativeLayout actionLayout;
	TextView actionText;
	RelativeLayout noResultLayout;
	ListView activityList;
	/**
	 * One-based page of activity to fetch; grows each time the list is scrolled to its end, and
	 * starts again at 1 with a new view.
	 */
	int page = 1;
	/**
	 * Set while a page is loading, and kept after the last page, so scrolling asks for no more.
	 */
	boolean loading;
	
	ArrayList activities;
	UserActivityAdapter activityAdapter;
	
	ProgressBar smallProgressBar;
	ProgressBar mainProgressBar;
	private String friendId;
	private String friendName;
	private ImageView avatarImage;
	private SeemouApp app;
	/**
	 * Set to true when the activity reply's is_friend is anything but "false", and cleared by a
	 * successful unfriend. FriendActionClickListener reads it to choose between remove and add.
	 */
	boolean isFriend;
	TextView noResultText;
	TextView noResultSubText;
	TextView currentPointsText;
	TextView accumulatedPointsText;
	/**
	 * Inflated in onCreateView and kept only so the activity listener can pass it to
	 * removeFooterView.
	 */
	View loadingFooter;
	private boolean isInitialised=false;
	
	/**
	 * Remove a friend from the friend list
	 */
	final void removeFriend(){
		// Signs friendId followed by the login user id, in the same order addFriend uses, and
		// sends both ids with the signature as a JSON body, which makes Volley use POST. Example:
		// friend 7 and user 3 give the signed string "73".
		Map<String, String> params = new HashMap<String, String>();
		String url = ApiV1Endpoints.unfriendUrl();
		String signature = "";
		String userId = app.getLoginUserId();
		String dataToSign = friendId+userId;
		try {
			signature = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()),dataToSign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		params.put("friend_id", friendId);
		params.put("user_id", userId);
		params.put("token", signature);
		Log.d("URL", url);
		// The spinner replaces the action text until RemoveFriendResponseListener restores it.
		smallProgressBar.setVisibility(View.VISIBLE);
		actionText.setVisibility(View.GONE);

		Response.Listener removeFriendResponseListener = new RemoveFriendResponseListener(this);
		Response.ErrorListener removeFriendErrorListener = new RemoveFriendErrorListener(this);
		
		JsonObjectRequest jRemoveFriendRequest = 
				new JsonObjectRequest(url, new JSONObject(params), 
						removeFriendResponseListener, removeFriendErrorListener);
		
		app.addRequest(jRemoveFriendRequest);
	}
	
	/**
	 * Send a friend request to this user
	 */
	 final void addFriend(){
		// Builds the same signed body as removeFriend but sends it to the add-friend endpoint.
		// AddFriendResponseListener or AddFriendErrorListener brings the action text back.
		Map<String, String> params = new HashMap<String, String>();
		String url = ApiV1Endpoints.addFriendUrl();
		String signature = "";
		String userId = app.getLoginUserId();
		String dataToSign = friendId+userId;
		try {
			signature = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()),dataToSign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		params.put("friend_id", friendId);
		params.put("user_id", userId);
		params.put("token", signature);
		smallProgressBar.setVisibility(View.VISIBLE);
		actionText.setVisibility(View.INVISIBLE);

		Response.Listener addFriendResponseListener = new AddFriendResponseListener(this);
		Response.ErrorListener addFriendErrorListener = new AddFriendErrorListener(this);
		
		JsonObjectRequest jAddFriendRequest = 
				new JsonObjectRequest(url, new JSONObject(params), 
						addFriendResponseListener, addFriendErrorListener);
		
		app.addRequest(jAddFriendRequest);
	}
	
	/**
	 * Values go into the argument Bundle rather than into fields, so onCreate can read them back,
	 * including after the system recreates the fragment.
	 */
	public static FriendProfileFragment newInstance(String friendId, 
			String friendName,
			String friendImgUrl,
			boolean isFriendRequest) {
		FriendProfileFragment fragment = new FriendProfileFragment();
		Bundle args = new Bundle();
		
		args.putString("friend_id", friendId);
		args.putString("friend_name", friendName);
		args.putString("friend_imgurl", friendImgUrl);
		args.putBoolean("friend_request", isFriendRequest);
		
		fragment.setArguments(args);
	
		return fragment;
	}

	public FriendProfileFragment() {
	}
	
	private void loadActivities(){
		// Set first, so a scroll that ends while this page is still in flight does not raise page
		// again.
		loading = true;
		mainProgressBar.setVisibility(View.VISIBLE);
		String signature = "";
		String myUserId = app.getLoginUserId();
		String sPage = String.valueOf(page);
		try{
			// The signed string is friendId, page and login user id joined with no separator.
			// Example: friend 7, page 2 and user 3 give "723". The same three values go into the
			// URL.
			signature = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()),
					friendId+sPage+myUserId);
		}catch(Exception e){
			e.printStackTrace();
		}
		String url = ApiV1Endpoints.friendActivityUrl(friendId, sPage, myUserId, signature);
		Log.d("Friend Activity",url);
		Response.Listener activityResponseListener = 
				new FriendActivityResponseListener(this);
		Response.ErrorListener activityErrorListener = 
				new FriendActivityErrorListener(this);

		// A null body makes Volley send a GET; the reply object goes to
		// FriendActivityResponseListener.
		JsonObjectRequest jFriendActivityRequest = 
				new JsonObjectRequest(url, null,
						activityResponseListener, activityErrorListener);
		
		app.addRequest(jFriendActivityRequest);
	}
	
	private void loadFriendPoints(){
		String userId = app.getLoginUserId();
		String signature = "";
		try {
			// Signs friendId followed by the login user id; if signing fails, the exception is
			// printed and the request is still queued.
			signature = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()),
					friendId+userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String friendPointURL = ApiV1Endpoints.friendPointUrl(friendId,
				userId, signature);
		
		Log.d("Friend's points", friendPointURL);
		
		Response.Listener pointResponseListener = 
				new FriendPointsResponseListener(this);
		
		Response.ErrorListener pointsErrorListener = 
				new FriendPointsErrorListener(this);
		
		JsonObjectRequest jFriendPointsReq = 
				new JsonObjectRequest(friendPointURL, null, 
						pointResponseListener, pointsErrorListener);
		
		app.addRequest(jFriendPointsReq);
	}
	
	/**
	 * Update action button of this fragment
	 */
	final void updateActionLayout(){
		//A pending friend request from this user hides the button
		if(isFriendRequest){
			actionLayout.setVisibility(View.GONE);
		}else{
			actionLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container,
			Bundle savedInstanceState) {
		// Lets onCreateOptionsMenu run, and that method clears the menu, so this screen shows no
		// options items.
		setHasOptionsMenu(true);
		
		View rootView = inflater.inflate(R.layout.fragment_friend_profile, container, false);
		
		View headerView = inflater.inflate(R.layout.fragment_user_profile_header, null,false );
		loadingFooter = inflater.inflate(R.layout.loading_footer, null, false);
		
		avatarImage = (ImageView) headerView.findViewById(R.id.ivAvatar);
		TextView nameText = (TextView) headerView.findViewById(R.id.tvName);
		
		noResultLayout = (RelativeLayout)rootView.findViewById(R.id.rlNoResult);
		noResultText = (TextView)rootView.findViewById(R.id.tvNoResult);
		noResultSubText = (TextView)rootView.findViewById(R.id.tvNoResult2);
		
		actionLayout = (RelativeLayout)rootView.findViewById(R.id.rlAction);
		actionText = (TextView)rootView.findViewById(R.id.tvAction);
		
		currentPointsText = (TextView)headerView.findViewById(R.id.tvCurrPoints);
		accumulatedPointsText = (TextView)headerView.findViewById(R.id.tvAccPoints);
		
		editProfileButton = (Button)rootView.findViewById(R.id.btnEditProfile);
		
		smallProgressBar = (ProgressBar)rootView.findViewById(R.id.pbLoadingSmall);
		mainProgressBar = (ProgressBar)rootView.findViewById(R.id.progressBarMain);
		
		activityList = (ListView)rootView.findViewById(R.id.lvUserActivity);
		// The header is added before setAdapter, which older ListView versions require. List
		// positions then count the header as item 0.
		activityList.addHeaderView(headerView);
		activityList.setAdapter(activityAdapter);
		activityList.setOnScrollListener(this);
		 // Create layout params
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
	    		RelativeLayout.LayoutParams.MATCH_PARENT);
	    // Add margins
	    lp.setMargins(0, 0, 0, 0); 
	    // These params assume the list sits in a RelativeLayout, and make it fill that parent with
	    // no margins.
	    activityList.setLayoutParams(lp );
	    
	    nameText.setText(friendName);
	    
	    // The avatar is loaded only for a non-empty URL; otherwise no image load is started.
	    if(SessionPrefs.isNonEmpty(friendImageUrl)){
			Picasso.with(getActivity())
			.load(friendImageUrl)
			.fit().centerCrop()
			.into(avatarImage);
		}
	    
		actionLayout.setOnClickListener(new FriendActionClickListener(this));
		
		// Both requests start on every view creation; the list, which outlives the view, starts
		// again from the first page.
		activities.clear();
		activityAdapter.notifyDataSetChanged();
		page = 1;
		loadFriendPoints();
		loadActivities();
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without arguments the friend fields stay null and isFriendRequest stays false.
		if(getArguments() != null){
			friendId = getArguments().getString("friend_id");
			friendName = getArguments().getString("friend_name");
			friendImageUrl = getArguments().getString("friend_imgurl");
			isFriendRequest = getArguments().getBoolean("friend_request");
		}
		
		app = (SeemouApp)getActivity().getApplicationContext();
		activities = new ArrayList();
		// The adapter wraps this same list object, so the listeners add to activities and call
		// notifyDataSetChanged instead of setting a new list.
		activityAdapter = new UserActivityAdapter(getActivity(), activities);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Paging is checked only when scrolling stops. getCount includes the header, so with a
		// header and 10 activities the count is 11, and the end is reached once position 10 is
		// visible.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
	        if(!loading && activityList.getLastVisiblePosition() >= 
	        		activityList.getCount() - 1) {
	            // It is scrolled all the way down here
	        	page++;
	        	// page is raised before the call because loadActivities signs and requests
	        	// whatever page holds; FriendActivityErrorListener lowers it again on failure.
	        	loadActivities();
	        	Log.i("onScroll", "reach");
	        }
	    }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The action bar title is set on every resume rather than once in onCreate.
		getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_profile));
	}

}
