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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.PendingFriendRequestAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;
import android.support.v4.app.FragmentTransaction;

/**
 * A fragment to display a list of friend requests.
 * 
 */
public class PendingFriendRequestFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Lists pending friend requests and always fetches page 1 in one request.
     */
    private SeemouApp app;
    private ListView listView;

    RelativeLayout noResultLayout;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Raw list shared with the adapter and the response listener. It is created once in onCreate
     * and afterwards only cleared, never replaced.
     */
    ArrayList requests;
    PendingFriendRequestAdapter adapter;

    /**
     * Use this factory method to create a new instance of this fragment.
     * 
     * @return A new instance of fragment PendingFriendRequestFragment.
     */
    public static PendingFriendRequestFragment newInstance() {
        // No arguments are set, and nothing in this fragment reads any.
        return new PendingFriendRequestFragment();
    }


    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_friend_request,
                container, false);
        
        swipeRefresh = (SwipeRefreshLayout) view
                .findViewById(R.id.swipe_container);

        // Register a listener to refresh the results
        swipeRefresh.setOnRefreshListener(this);
        // Transparent colours hide the refresh spinner, so the progress bar is the only visible
        // loading sign.
        swipeRefresh.setColorSchemeResources(android.R.color.transparent,
                android.R.color.transparent, android.R.color.transparent,
                android.R.color.transparent);

        // The no-result layout is only made visible by the error listener; it is never hidden
        // again here.
        listView = (ListView) view.findViewById(R.id.lvFriendStatus);
        noResultLayout = (RelativeLayout) view.findViewById(R.id.rlNoResult);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);

        // The adapter exists already because onCreate(Bundle) runs before onCreateView.
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * Swipe refresh handler; loadRequests clears the list again as well.
     */
    @Override
    public void onRefresh() {
        // Clear the previous results and reload all friend requests
        requests.clear();
        // No adapter notify happens here, because loadRequests clears again and notifies.
        loadRequests();
    }
    
    /**
     * Sets up the app, the request list and its adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
        app = (SeemouApp) getActivity().getApplicationContext();

        requests = new ArrayList();
        // The adapter wraps the same list, so changing requests and then calling notify is enough
        // to redraw the list.
        adapter = new PendingFriendRequestAdapter(getActivity(), requests);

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
        // Inflate the menu items into action bar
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
            transaction.addToBackStack(null);
            // Replace whatever is in the fragment_container view with this
            // fragment,
            // and add the transaction to the back stack

            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            // Adding keeps this list underneath the search screen, and Back removes the search
            // screen again.
            transaction.add(R.id.container,
                    SearchFriendFragment.newInstance()).commit();

            return true;
        default:
            // Items not handled here go to the default handling, which returns false.
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Load existing friend requests from the API
     */
    public void loadRequests() {
        // Clears first so a reload replaces the list and does not append to it.
        requests.clear();
        adapter.notifyDataSetChanged();

        // Convert int to String
        String pageNum = String.valueOf(1);
        // The language code is fixed at "1".
        String language = "1";

        String userId = app.getLoginUserId();
        // If signing throws, the request is still sent with this empty token.
        String token = "";
        
        try {
            // The token signs "1" plus the user id, even though the page number is not part of the
            // URL.
            token = SessionPrefs
                    .hmacSha256(SessionPrefs.getSecretKey(getActivity()),
                            pageNum + userId);
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Construct the URL for API request
        String url = ApiV1Endpoints.retrievePendingFriendUrl(language,
                userId, token);


        // This logs the full URL at debug level, token included.
        Log.d("Friend request Fragment", url);

        // Display the progress loading
        progressBar.setVisibility(android.view.View.VISIBLE);

        // The error listener hides the progress bar again and reaches the views through this
        // fragment.
        JsonArrayRequest jsonRequest = new JsonArrayRequest(url,
                new PendingFriendRequestResponseListener(this),
                new PendingFriendRequestErrorListener(this));

        // Add the request in the queue
        app.addRequest(jsonRequest);

    }

    /**
     * Fetches only while the list is empty, so coming back keeps the loaded requests.
     */
    @Override
    public void onResume() {
        // A reply with no requests leaves the list empty, so every resume loads again.
        super.onResume();

        // If the request list is empty, download the friend requests
        if (requests.isEmpty())
            loadRequests();
    }
}
