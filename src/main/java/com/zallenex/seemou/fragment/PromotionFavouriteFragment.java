/*
 * Lists promotions for the state stored under PREF_STATE_EN, which PromotionStateSelectedListener
 * writes; an empty value asks for "all". The list and its PromotionAdapter are made in onCreate,
 * so a recreated view reuses the same adapter and items. onResume loads when the list is empty,
 * and pull-to-refresh clears and reloads. PromotionResponseListener appends parsed entries,
 * PromotionErrorListener stops the indicators, and PromotionItemClickListener opens a tapped
 * entry, all through the package-private fields.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.PromotionAdapter;
import com.zallenex.seemou.classes.ApiV2Endpoints;

import java.net.URLEncoder;
import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;

public class PromotionFavouriteFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SeemouApp app;

    ArrayList promotions;
    PromotionAdapter adapter;

    private ListView listView;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;

    public static PromotionFavouriteFragment newInstance(){
        return new PromotionFavouriteFragment();
    }

    @Override // Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container supplies the layout parameters while the fragment
        // manager does the attaching.
        View view = inflater.inflate(R.layout.fragment_promotion_happening, container, false);

        swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);

        progressBar = (ProgressBar) view.findViewById(R.id.pbLoading);

        listView = (ListView) view.findViewById(R.id.lvPromotion);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new PromotionItemClickListener(this));

        return view;
    }

    @Override // SwipeRefreshLayout.OnRefreshListener callback
    public void onRefresh() {
        // The clear is needed because the response listener appends; without it each promotion
        // would be listed twice after a refresh.
        promotions.clear();
        adapter.notifyDataSetChanged();
        loadPromotions();
    }

    @Override // Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (SeemouApp) getActivity().getApplicationContext();

        promotions = new ArrayList();
        adapter = new PromotionAdapter(getActivity(), promotions);
    }

    public void loadPromotions(){
        String userId = app.getLoginUserId();
        String token = "";

        String favState = SessionPrefs.getStringPref(getActivity(), "PREF_STATE_EN");
        if(favState.equals("")) {
            favState = "all";
        }

        try {
            // Encoding happens before signing, so the signed text is the encoded form; for
            // example, "North Side" becomes "North+Side", and with userId "7" the signed text is
            // "North+Side7".
            favState = URLEncoder.encode(favState, "utf-8");
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), favState + userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String apiUrl = ApiV2Endpoints.favPromotionStateUrl(favState, userId, token);
        Log.d("Promo Favourite", apiUrl);

        // This needs the view from onCreateView; the listeners hide it again.
        progressBar.setVisibility(View.VISIBLE);

        JsonArrayRequest jsArrayRequest = new JsonArrayRequest(apiUrl,
                new PromotionResponseListener(this),
                new PromotionErrorListener(this));

        app.addRequest(jsArrayRequest);
    }

    @Override
    public void onResume(){
        super.onResume();

        // Resuming with items already loaded keeps them, while a load that produced none is
        // retried on each resume.
        if(promotions.isEmpty()){
            loadPromotions();
        }
    }
}
