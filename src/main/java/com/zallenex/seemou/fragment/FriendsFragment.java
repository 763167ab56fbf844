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
import android.widget.ProgressBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.FriendGridAdapter;
import com.zallenex.seemou.classes.ApiV2Endpoints;
import com.zallenex.seemou.classes.ExpandableHeightGridView;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;
import android.support.v4.app.FragmentTransaction;

/**
 * A fragment to display a list of friends in a grid view.
 * 
 */
public class FriendsFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
	/**
	 * Shows the user's friends in a grid, loading one server page at a time and appending each
	 * page to the same list.
	 */
	private com.zallenex.seemou.SeemouApp app;
	private ExpandableHeightGridView gridView;
	ArrayList friends;
	FriendGridAdapter friendsAdapter;
	/**
	 * Starts at 1 and grows on scroll; a swipe refresh clears the list and starts again at 1.
	 */
	private int page = 1; // Keeps track of paged results
	/** Set while a page is loading, and kept after the last page, so scrolling asks for no more. */
	boolean loading;

	ProgressBar progressBar;

	SwipeRefreshLayout swipeRefresh;

	/**
	 * Use this factory method to create a new instance of this fragment.
	 * 
	 * @return A new instance of fragment FriendsFragment.
	 */
	public static FriendsFragment newInstance() {
		// No arguments are needed, so the fragment is built bare.
		return new FriendsFragment();
	}

  /*
   * (non-Javadoc)
   * 
   * @see
   * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
   * android.view.ViewGroup, android.os.Bundle)
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_friends, container, false);

    swipeRefresh = (SwipeRefreshLayout) view
        .findViewById(R.id.swipe_container);

    // Register a listener to reload the friend list on a swipe refresh
    swipeRefresh.setOnRefreshListener(this);
    // All four refresh colours are transparent, so the swipe spinner does not show; the progress
    // bar is the visible indicator.
    swipeRefresh.setColorSchemeResources(android.R.color.transparent,
        android.R.color.transparent, android.R.color.transparent,
        android.R.color.transparent);

    gridView = (ExpandableHeightGridView) view.findViewById(R.id.gvFriend);
    // The adapter is made in onCreate(Bundle), which runs before this view is created, so it is not null
    // here.
    gridView.setAdapter(friendsAdapter);

    // Register a listener to load more data when the user scrolls to the bottom
    // of the grid view
    gridView.setOnScrollListener(this);

    // Click event for grid view item
    gridView.setOnItemClickListener(new FriendsItemClickListener(this));

    // Responses write to this bar, so a reply arriving after the view is destroyed touches a stale
    // view.
    progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);

    return view;
  }

  /**
   * Swipe refresh handler; it empties the list before reloading so the page fetched is not
   * appended twice.
   */
  @Override
  public void onRefresh() {
    // Clear the previous results and reload all friends from scratch
    friends.clear();
    friendsAdapter.notifyDataSetChanged();
    page = 1;
    loadFriends();
  }

	/**
	 * Sets up the app, the friend list and its adapter.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Turns on the options menu so onCreateOptionsMenu is called.
		setHasOptionsMenu(true);

		app = (SeemouApp) getActivity().getApplicationContext();

		// Initialize the friend list and adapter
		friends = new ArrayList();
		// The adapter holds this same list, so later add and clear calls on friends show after
		// notifyDataSetChanged.
		friendsAdapter = new FriendGridAdapter(getActivity(), friends);
		
		getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_friends));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onCreateOptionsMenu(android.view.Menu,
	 * android.view.MenuInflater)
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
    menu.clear();
    inflater.inflate(R.menu.friends, menu);
	}

	/**
	 * Handles the selected menu item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_search_friend:
			FragmentTransaction transaction = getActivity()
					.getSupportFragmentManager().beginTransaction();
			// A null back stack name still lets the back button undo the replace.
			transaction.addToBackStack(null);
			// Replace whatever is in the fragment_container view with this
			// fragment,
			// and add the transaction to the back stack

			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

			transaction
					.add(R.id.container,
							SearchFriendFragment.newInstance()).commit();

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Load friends from the server
	 */
	public void loadFriends() {
		loading = true;
		// Convert int to String
		String pageNum = String.valueOf(page);

		// The token signs the page number followed by the user id, e.g. page "2" and user "15"
		// sign "215".
		String userId = app.getLoginUserId();
    String token = "";

    try {
      token = SessionPrefs.hmacSha256(
              SessionPrefs.getSecretKey(getActivity()), pageNum
                  + userId);
			
		} catch (Exception e) {
			// When signing fails the request is still sent, with an empty token.
			e.printStackTrace();
		}

		// Construct the URL for API request
		String url = ApiV2Endpoints.friendsPageUrl(pageNum, userId, token);

		Log.d("Friends URL", url);

		// Display the loading progress bar
		progressBar.setVisibility(android.view.View.VISIBLE);

		JsonArrayRequest jsonRequest = new JsonArrayRequest(url,
				new FriendsResponseListener(this),
				new FriendsErrorListener(this));

		// Add the request in the queue
		app.addRequest(jsonRequest);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView
	 * , int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.
	 * AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The user has scroll to the bottom of the list
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

			// Loads the next page only once scrolling has stopped with the last item on screen,
			// and no page is loading or the last one has come.
			if (!loading && gridView.getLastVisiblePosition() >= gridView.getCount() - 1) {

				page++; // Increase the page number by 1
				Log.i("OnScroll bottom", "Page: " + page);
				loadFriends(); // Load more friends
			}
		}
	}

	/**
	 * Loads only when nothing is held yet, so coming back to this fragment keeps the earlier
	 * pages.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// If the friend list is empty, download all available friends
		if (friends.isEmpty())
			loadFriends();
	}

}
