/*
 * Shows a paged grid of rewards filtered by the saved state and sort order, fetched with Volley.
 * loadRewards builds a signed URL for the current page and queues a JsonArrayRequest; its success
 * listener appends entries to the shared rewards list, and its error listener shows the no-result
 * view. Pages advance when a scroll stops at the grid's end. Pull-to-refresh or resetAndReload
 * clear the list and start again from page 1. The progress bar doubles as the in-flight flag: it
 * is shown when a request starts and hidden by either listener.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.JsonArrayRequest;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.RewardAdapter;
import com.zallenex.seemou.classes.ApiV2Endpoints;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Rewards event listing page
 */
public class RewardListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    private SeemouApp app;

    RelativeLayout noResultLayout;
    ProgressBar progressBar;

    private GridView gridView;
    RewardAdapter adapter;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Shared with the adapter and both reward listeners. It is created in onCreate, so it exists
     * before onCreateView builds the adapter around it.
     */
    ArrayList rewards;

    /**
     * Page number sent to the API, starting at 1. It is incremented on a scroll to the end and
     * reset to 1 by onRefresh and resetAndReload.
     */
    private int page = 1;
    private String filterState = "";

    public static RewardListFragment newInstance() {

        return new RewardListFragment();
    }

    public RewardListFragment() {

    }

    /**
     * Load rewards from Seemou Rewards API
     */
    public void loadRewards() { //  Load rewards information by country selected

        String countrySelected = SessionPrefs.getStringPref(getActivity(), "PREF_STATE_EN");
        String sortOrder = SessionPrefs.getStringPref(getActivity(), "PREF_SORT_ORDER");

        // An empty preference means no state filter, and the API gets "all". Encoding follows, so
        // a value such as "two words" is sent as "two+words".
        if (countrySelected.equals("")) {
            countrySelected = "all";
        }

        try {
            countrySelected = URLEncoder.encode(countrySelected, "utf-8");
        } catch (Exception e) {
        }

        if (sortOrder.equals("")) {
            sortOrder = "asc";
        }

        String pageString = String.valueOf(page);
        String userId = app.getLoginUserId();

        String url; // API URL
        String pageToken = "";

        // The token is HMAC-SHA256, keyed with the stored secret, over the encoded state, sort
        // order, page and user id joined in that order. For page 2 of "all" ascending, it signs
        // "allasc2" followed by the user id. If signing throws, the request goes out with the
        // empty token.
        try {
            pageToken = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()),
                    countrySelected + sortOrder + pageString + userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        url = ApiV2Endpoints.rewardsStateUrl(countrySelected, sortOrder, pageString, userId, pageToken);
        // the url carries the user's token, so it is not logged
        Log.d("Rewards ", "loading");

        progressBar.setVisibility(View.VISIBLE);

        JsonArrayRequest request = new JsonArrayRequest(url, new RewardsSuccessListener(this), new RewardsErrorListener(this));
        app.addRequest(request);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_reward, null);

        noResultLayout = (RelativeLayout) view.findViewById(R.id.rlNoResult);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);

        gridView = (GridView) view.findViewById(R.id.gvReward);
        // The adapter wraps the same list object that the listeners append to, so
        // notifyDataSetChanged is enough to show new pages.
        adapter = new RewardAdapter(getActivity(), rewards);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeListView);
        swipeRefresh.setOnRefreshListener(this);

        swipeRefresh.setColorSchemeResources(android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent);

        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(new RewardItemClickListener(this));

        return view;
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before loading, so the grid empties at once
        // instead of showing old rows until page 1 returns.
        rewards.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadRewards();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true); // Has menu for this Fragment

        app = (SeemouApp) getActivity().getApplicationContext();
        // Created once per fragment instance rather than in onCreateView. A rebuilt view therefore
        // keeps the loaded rewards, and onResume does not reload them.
        rewards = new ArrayList<>();

        filterState = SessionPrefs.getStringPref(getActivity(), "PREF_STATE");

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){ // Add rewards filter for this page in action bar

        inflater.inflate(R.menu.reward_list, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        switch (item.getItemId()) {

            case R.id.action_filter: // Go to rewards filter page
                transaction.addToBackStack(null);
                transaction.add(R.id.container, RewardFilterFragment.newInstance())
                        .commit();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    public void resetAndReload(){ // Reset current setting and reload

        page = 1;
        rewards.clear();
        loadRewards();

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) { // On Scroll to the end of grid view

        // Loads the next page once scrolling stops with the last item visible. An empty grid
        // counts as at the end; while a request runs its progress bar shows, and no other starts.
        if(scrollState == SCROLL_STATE_IDLE && progressBar.getVisibility() != View.VISIBLE)
        {
            // Example: with 20 items, count - 1 is 19, so the next page loads once position 19 is
            // visible.
            if( gridView.getLastVisiblePosition() >= gridView.getCount() -1)
            {
                page++;
                Log.i("OnScroll bottom", "Page: " + page);
                loadRewards();
            }
        }

    }

    @Override
    public void onResume(){
        super.onResume();

        // Loads only while the list is empty, as on the first resume after onCreate; a resume with
        // rewards already held keeps them.
        if (rewards.isEmpty()) {
            loadRewards();
        }

    }

}
