/*
 * Lists the promotions that the v2 limited-promotion endpoint returns for the saved state, and
 * reuses the layout and view ids of PromotionHappeningFragment. onCreate builds the promotions
 * list and adapter. onCreateView binds them and attaches LimitedItemClickListener, and onResume
 * loads only when the list is empty. onRefresh clears the list and loads again.
 * LimitedResponseListener appends the results and hides the indicators, and LimitedErrorListener
 * hides them and shows an alert; both reach the package-private fields.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.PromotionAdapter;
import com.zallenex.seemou.classes.PromotionEntry;
import com.zallenex.seemou.classes.ApiV2Endpoints;

import java.net.URLEncoder;
import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 */
public class PromotionLimitedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SeemouApp app;

    /**
     * Package-private so LimitedResponseListener and LimitedErrorListener can stop the spinner and
     * hide the bar.
     */
    SwipeRefreshLayout swipeContainer;
    ProgressBar loadingBar;
    private ListView listView;

    /**
     * A single list that the adapter displays, the response listener appends to and the click
     * listener indexes by position.
     */
    ArrayList<PromotionEntry> promotions;
    PromotionAdapter adapter;

    public PromotionLimitedFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     * @return PromotionLimitedFragment
     */
    public static PromotionLimitedFragment newInstance(){
        // Takes no arguments; the location is read from preferences when a load starts.
        return new PromotionLimitedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Same layout as the happening list, so the ids swipe_container, pbLoading and lvPromotion
        // are shared.
        View view = inflater.inflate(R.layout.fragment_promotion_happening, container, false);

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        // All four indicator colours are transparent.
        swipeContainer.setColorSchemeResources(android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent);

        loadingBar = (ProgressBar) view.findViewById(R.id.pbLoading);
        listView = (ListView) view.findViewById(R.id.lvPromotion);
        // The adapter comes from onCreate(Bundle). If that has not run yet, the list gets null.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LimitedItemClickListener(this));

        return  view;
    }

    @Override
    public void onRefresh() {
        // The adapter is notified right after clearing, so the old rows disappear before the new
        // request returns.
        promotions.clear();
        adapter.notifyDataSetChanged();
        loadLimitedPromotions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (SeemouApp) getActivity().getApplicationContext();
        promotions = new ArrayList<PromotionEntry>();

        adapter = new PromotionAdapter(getActivity(), promotions);
    }

    /**
     * Loads available promotions
     */
    public void loadLimitedPromotions() {
        String user_id = app.getLoginUserId();
        String auth_key = "";
        // The saved state name is used as the location, and "all" is used when nothing is stored.
        String location = SessionPrefs.getStringPref(getActivity(), "PREF_STATE_EN");
        if(location.equals("")) {
            location = "all";
        }

        try {
            // The location is URL-encoded before it is signed, so the signature and the URL use
            // the same text. Example: "New York" with user "7" is signed as "New+York7".
            location = URLEncoder.encode(location, "utf-8");
            auth_key = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), location+user_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiV2Endpoints.limitedPromotionStateUrl(location ,user_id, auth_key);

        // The response or error listener hides the bar again.
        loadingBar.setVisibility(View.VISIBLE);

        JsonArrayRequest strReq = new JsonArrayRequest(
                url,
                new LimitedResponseListener(this),
                new LimitedErrorListener(this));

        // Volley delivers the JSONArray to LimitedResponseListener or the failure to
        // LimitedErrorListener.
        app.addRequest(strReq);
    }

    @Override
    public void onResume() {
        super.onResume();

        /**
         * load the promotions if the list is empty
         */
        if(promotions.isEmpty()){
            // Loads only when the list is empty, so a filled list survives returning from a
            // details screen without a second fetch.
            loadLimitedPromotions();
        }
    }
}
