/*
 * Shows one promotion: a header with its photo, name and description above a list of e-vouchers,
 * plus a share action. newInstance passes the promotion id and name as arguments. onCreate reads
 * them and builds the voucher list and EvoucherAdapter, and onCreateView inflates the layout and
 * header, binds the adapter and calls reloadDetails. loadDetails signs the promotion id together
 * with the user id and sends a JSON object request handled by PromotionDetailResponseHandler and
 * PromotionDetailErrorHandler. Pull-to-refresh clears the vouchers and loads again.
 */
package com.zallenex.seemou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.EvoucherAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 */
public class PromotionDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SeemouApp app;
    private String promotionId;
    private String promotionName;

    /**
     * Created in onCreate and given to EvoucherAdapter. reloadDetails and onRefresh clear it
     * before each request.
     */
    ArrayList vouchers;
    EvoucherAdapter adapter;

    /**
     * Found in the header view, not the main layout. loadDetails makes it visible when each
     * request starts.
     */
    ProgressBar loadingBar;
    RelativeLayout emptyView;
    /**
     * Package-private, like the fields above, so other classes in this package can reach it.
     */
    SwipeRefreshLayout swipeContainer;

    private ListView listView;
    private TextView name;
    TextView description;
    ImageView mainPhoto;


    public PromotionDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Used to create fragment and accept fragment arguments
     * @param promotion_id - String
     * @return PromotionDetailsFragment
     */
    public static PromotionDetailsFragment newInstance(String promotion_id, String promotion_name){
        PromotionDetailsFragment f = new PromotionDetailsFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putString("promotion_id", promotion_id);
        args.putString("promotion_name", promotion_name);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_promotion_details, container, false);
        // Inflated without a parent so it can be attached to the list with addHeaderView. The
        // photo, name, description and loading bar are looked up in this header.
        View header = inflater.inflate(R.layout.fragment_normal_promoton_details_header, null, false);

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        // Every colour of the refresh indicator is set to transparent.
        swipeContainer.setColorSchemeResources(android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent);

        mainPhoto = (ImageView) header.findViewById(R.id.ivMainPhoto);
        name = (TextView) header.findViewById(R.id.tvName);
        description = (TextView) header.findViewById(R.id.tvDescription);

        loadingBar = (ProgressBar) header.findViewById(R.id.progressBarMain);
        emptyView = (RelativeLayout) view.findViewById(R.id.rlNoResult);
        listView = (ListView) view.findViewById(R.id.lvEvoucher);
        // The header is added before setAdapter, which older platform versions require. It takes
        // list position 0, ahead of the voucher rows.
        listView.addHeaderView(header);
        listView.setAdapter(adapter);


        // The name from the arguments is shown at once, before any details arrive.
        name.setText(promotionName);
        // This runs each time the view is built, so returning from the back stack requests the
        // details again.
        reloadDetails();

        return view;
    }

    @Override
    public void onRefresh() {
        // Does the same as reloadDetails: the old vouchers are dropped before a new request is
        // sent.
        vouchers.clear();
        loadDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        app = (SeemouApp) getActivity().getApplicationContext();

        if(getArguments() != null){
            promotionId = getArguments().getString("promotion_id");
            promotionName = getArguments().getString("promotion_name");
        }

        vouchers = new ArrayList<>();
        // Besides the list, the adapter gets the activity's fragment manager and the promotion
        // name. The name is null when no arguments were given.
        adapter = new EvoucherAdapter(getActivity() , vouchers, getActivity().getSupportFragmentManager(), promotionName);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Items inflated before this call are removed, so the menu holds only what R.menu.share
        // adds.
        menu.clear();
        inflater.inflate(R.menu.share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        getActivity().getSupportFragmentManager().beginTransaction();

        switch (item.getItemId()) {
            case R.id.action_share:

                // A stored referral code is appended as a "code" query parameter, and an empty
                // code leaves the link without a query. Example: promotionId "42" and code "ABC"
                // give the base URL + "promotion/42?code=ABC".
                String ref_code = SessionPrefs.getStringPref(getActivity(), "LOGIN_OWN_REF_CODE");
                String query_code = "";
                if(!ref_code.equals("")){
                    query_code = "?code="+ref_code;
                }

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, SeemouApp.getBaseUrl() + "promotion/" + promotionId + query_code);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
                sendIntent.setType("text/plain");
                // The chooser lets the user pick which app receives the plain-text link.
                startActivity(Intent.createChooser(sendIntent, "Share"));

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads the promotion details.
     */
    public void loadDetails(){

        String token= "";
        String user_id = this.app.getLoginUserId();

        try {
            // The signed text is promotionId followed directly by user_id; for id "42" and user
            // "7" it is "427". If signing throws, token stays empty and the request is still sent.
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), this.promotionId+user_id);
        } catch (Exception e) {
            // If signing fails, token stays "" and the request is still sent.
            e.printStackTrace();
        }

        String url = ApiV1Endpoints.promotionDetailsUrl(this.promotionId, user_id, token);

        // The bar is shown for every load, including one started by pull-to-refresh.
        this.loadingBar.setVisibility(View.VISIBLE);

        JsonObjectRequest request = new JsonObjectRequest(
                url,
                null,
                new PromotionDetailResponseHandler(this),
                new PromotionDetailErrorHandler(this));

        // With a null request body Volley sends a GET. The request is handed to the app object,
        // and its result goes to one of the two handlers.
        this.app.addRequest(request);
    }

    /**
     * Called from onCreateView; it clears the vouchers and then loads, the same steps as
     * onRefresh.
     */
    public void reloadDetails(){
        vouchers.clear();
        loadDetails();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set again on every resume, so coming back to this fragment restores its
        // promotion name.
        getActivity().getActionBar().setTitle(promotionName);
    }
}
