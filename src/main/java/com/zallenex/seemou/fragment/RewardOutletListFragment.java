/*
 * Lists the outlets where a reward can be used, loaded from the reward-details endpoint. onCreate
 * reads the reward id and name from the arguments, and onCreateView builds the list, adapter and
 * indicators. onResume loads when the list is empty, and pull-to-refresh clears the list and
 * reloads. Replies go to RewardOutletsSuccessListener and RewardOutletsErrorListener, which write
 * into this fragment's outlets, adapter, swipeContainer and progressBar. Those fields are
 * therefore package-private and must exist before a reply arrives.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.OutletAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonObjectRequest;

public class RewardOutletListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * A raw list of OutletEntry that the adapter holds by reference, so adding to it and calling
     * notifyDataSetChanged updates the screen.
     */
    ArrayList outlets;
    OutletAdapter adapter;
    private String rwId;
    String rwName;
    private ListView outletList;
    SwipeRefreshLayout swipeContainer;
    ProgressBar progressBar;
    private SeemouApp app;

    /**
     * The id and name travel in the arguments Bundle, which the framework keeps when it recreates
     * the fragment. The keys must match the ones read in onCreate.
     */
    public static RewardOutletListFragment newInstance(String rwId, String rwName) {
        RewardOutletListFragment fragment = new RewardOutletListFragment();
        Bundle args = new Bundle();
        args.putString("rw_id", rwId);
        args.putString("rw_name", rwName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_evoucher_outlets, container, false);

        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        // With all four colors transparent, the refresh indicator draws nothing visible while the
        // pull gesture still triggers onRefresh.
        swipeContainer.setColorSchemeResources(android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent);

        // Initializing variables
        outletList = (ListView) rootView.findViewById(R.id.lvOutlet);
        // The list is created here, so onResume's isEmpty check relies on onCreateView having run
        // first. A recreated view starts empty and loads again.
        outlets = new ArrayList();
        adapter = new OutletAdapter(this.getActivity(), outlets, false);
        outletList.setAdapter(adapter);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarMain);

        // Setting list item listener
        outletList.setOnItemClickListener(new RewardOutletClickListener(this));

        return rootView;
    }

    @Override
    public void onRefresh() {
        // The list is cleared before reloading because the success listener appends. Without this,
        // a refresh would list every outlet twice.
        outlets.clear();
        adapter.notifyDataSetChanged();
        loadOutlets();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (SeemouApp) this.getActivity().getApplicationContext();
        if (this.getArguments() != null) {
            rwId = getArguments().getString("rw_id");
            rwName = getArguments().getString("rw_name");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    public void loadOutlets() {
        String userId = app.getLoginUserId();
        String token = "";
        try {
            // The token is an HMAC-SHA256 of rwId followed by userId under the session secret key.
            // If signing throws, the request still goes out with an empty token.
            token = SessionPrefs.hmacSha256(
                    SessionPrefs.getSecretKey(this.getActivity()),
                    this.rwId + userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // There is no separate outlet URL; the outlets come from the "outlet" array of the
        // reward-details response.
        String url = ApiV1Endpoints.rewardDetailsUrl(this.rwId, userId, token);
        this.progressBar.setVisibility(View.VISIBLE);
        // JsonObjectRequest with a null request body sends a GET. It runs once it is added to the
        // app's queue.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(url, null, new RewardOutletsSuccessListener(this), new RewardOutletsErrorListener(this));
        this.app.addRequest(jsObjRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the list is empty, so resuming with outlets already shown neither
        // refetches nor duplicates them.
        if (this.outlets.isEmpty()) {
            loadOutlets();
        }
    }
}
