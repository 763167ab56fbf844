/*
 * Shows one outlet's photos in a grid and fetches them from the API. newInstance puts the outlet
 * id in the arguments. onCreate reads it and creates the photos list, and onCreateView wraps that
 * same list in an ImageGridAdapter, so onCreate must run first. onResume and pull-to-refresh call
 * loadPhotos, which sends a signed JsonArrayRequest through the app; OutletPhotosResponseListener
 * appends to photos and notifies the adapter, while OutletPhotosErrorListener shows the no-result
 * layout. The package-private fields are the state these listeners and OutletPhotoClickListener
 * share with this fragment.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.ImageGridAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.ExpandableHeightGridView;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;

public class OutletPhotoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    ArrayList photos;
    PhotoViewerFragment detailFragment;
    RelativeLayout noResultLayout;

    ImageGridAdapter adapter;

    private String outletId;

    private SeemouApp app;
    private ExpandableHeightGridView gridView;

    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;

    public static OutletPhotoFragment newInstance(String outletId){
        OutletPhotoFragment f = new OutletPhotoFragment();
        Bundle args = new Bundle();
        args.putString("outlet_id", outletId);
        f.setArguments(args);
        return f;
    }

    @Override // Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion_photo, null);

        // Swipe Refresh Layout
        swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);

        noResultLayout = (RelativeLayout) view.findViewById(R.id.rlNoResult);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);

        gridView = (ExpandableHeightGridView) view.findViewById(R.id.gvPromotionPhoto);
        adapter = new ImageGridAdapter(this.getActivity(), photos);
        gridView.setExpanded(true);
        gridView.setAdapter(adapter);


        gridView.setOnItemClickListener(new OutletPhotoClickListener(this));

        return view;
    }

    @Override // SwipeRefreshLayout.OnRefreshListener callback
    public void onRefresh() {
        // Clearing first matters because the response listener appends; without it a refresh would
        // show every photo twice.
        photos.clear();
        adapter.notifyDataSetChanged();
        loadPhotos();
    }

    @Override // Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (SeemouApp) getActivity().getApplicationContext();
        // Without arguments, outletId stays null, and string concatenation puts "null" into the
        // signed text below.
        if(getArguments() != null){
            outletId = getArguments().getString("outlet_id");
        }
        photos = new ArrayList();
    }

    public void loadPhotos(){
        String userId = app.getLoginUserId();
        String token = "";

        try {
            // The token signs outletId followed by userId; for example, outletId "12" and userId
            // "7" sign "127". If signing throws, the trace is printed and the request is still
            // sent.
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), outletId + userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String apiUrl = ApiV1Endpoints.outletPhotoUrl(outletId, userId, token);
        Log.d("URL", apiUrl);

        // This needs onCreateView to have run, since progressBar is set there; the listeners hide
        // it again.
        progressBar.setVisibility(View.VISIBLE);

        JsonArrayRequest jsArrayRequest = new JsonArrayRequest(apiUrl,
                new OutletPhotosResponseListener(this),
                new OutletPhotosErrorListener(this));

        app.addRequest(jsArrayRequest);
    }

    @Override
    public void onResume(){
        super.onResume();

        // Only an empty list triggers a fetch, so resuming with photos already loaded keeps them,
        // while a load that returned nothing is retried on each resume.
        if(photos.isEmpty()){
            loadPhotos();
        }
    }
}
