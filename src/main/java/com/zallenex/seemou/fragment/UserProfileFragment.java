/*
 * Shows the signed-in user's profile: name, avatar and referral codes in a list header, point
 * totals, a paged activity feed below, and a friends badge in the options menu. Each view creation
 * and each refresh clears the feed, resets it to page 1 and starts three requests, for points, the
 * first activity page and pending friends, each carrying a token from SessionPrefs.hmacSha256 over
 * the session secret key and request values. Separate listener classes receive the responses and
 * write straight into this fragment's package-private fields and views. When the list stops at its
 * bottom the next page is fetched, while page and loading, shared with the activity listeners,
 * keep a second request from starting.
 */
package com.zallenex.seemou.fragment;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.Response;
import com.squareup.picasso.Picasso;
import android.support.v4.app.FragmentTransaction;

/**
 * Registered as the list's scroll listener in onCreateView; only scroll-state changes trigger
 * paging.
 */
public class UserProfileFragment extends Fragment implements
        AbsListView.OnScrollListener {
    private ImageView avatarView;
    private TextView nameView;

    /**
     * Bound to the header in onCreateView and filled by UserPointsResponseListener.
     */
    TextView currentPointsView;
    TextView accumulatedPointsView;

    /**
     * uplineReferralLayout and addUplineLayout are shown alternately: the first once an upline
     * code is known, the second while it is not.
     */
    RelativeLayout uplineReferralLayout;
    RelativeLayout addUplineLayout;
    private RelativeLayout referralLayout;
    private RelativeLayout actionBottomLayout;

    /**
     * Holds the upline code, taken from the LOGIN_UPL_REF_CODE preference or set by
     * UplineSuccessListener.
     */
    TextView uplineReferralView;
    private TextView referralView;

    private EditText uplineInput;
    private Button addUplineButton;
    private Button editProfileButton;

    /**
     * Copied from the NEW_FRIEND preference when the menu is built; FriendMenuClickListener reads
     * it to pick the starting tab.
     */
    boolean hasNewFriend;
    private TextView newFriendBadge;

    /**
     * One-based feed page; incremented before each scroll load and decremented by
     * UserActivityErrorListener, so a failed page is asked for again.
     */
    int page = 1;
    /**
     * True while a feed page is in flight, and kept true by UserActivityResponseListener after an
     * empty page, which ends paging.
     */
    boolean loading = false;
    /**
     * Loading indicator added to the list's foot while a scroll-triggered page loads; both
     * activity listeners remove it.
     */
    View footerView;
    private SeemouApp app;
    ListView listView;
    ProgressBar progressBar;

    /**
     * Shared with the adapter, which renders it; UserActivityResponseListener appends to it, and
     * view creation and refresh clear it.
     */
    ArrayList activities;
    UserActivityAdapter adapter;

    /**
     * Called from AddUplineClickListener. The token is computed from the code followed by the user
     * id, e.g. code "AB12" and user "15" give "AB1215". On success UplineSuccessListener swaps the
     * input form for the code display and stores the code.
     */
    final void addUpline() {
        String postUrl = ApiV1Endpoints.addUplineUrl();

        HashMap params = new HashMap();

        // Surrounding spaces are trimmed, so an input of only spaces counts as empty.
        String referralCode = uplineInput.getText().toString().trim();
        String userId = "";
        String checkString = "";
        String token = "";

        // An empty code only flags the field; no request is sent.
        if(referralCode.equals("")) {
            uplineInput.setError("Fill in this field");
            return;
        }

        userId = app.getLoginUserId();
        checkString = referralCode + userId;

        // If the token cannot be computed it stays empty, and the request is still sent.
        try {
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()),checkString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Build data
        params.put("upline_code"  , referralCode);
        params.put("user_id"  , userId);
        params.put("token"  , token);

        // Volley's JsonObjectRequest posts when it is given a non-null body, so this map becomes
        // the POST body.
        JSONObject jsonObject = new JSONObject(params);

        // The trimmed code is passed along so the success handler shows and stores exactly what
        // was sent.
        Response.Listener responseListener =
                new UplineSuccessListener(this,referralCode);

        Response.ErrorListener errorListener = new UplineErrorListener(this);

        JsonObjectRequest request = new JsonObjectRequest(
                postUrl
                , jsonObject
                , responseListener
                , errorListener
        );

        app.addRequest(request);
    }

    /**
     * Asks for pending friend requests with a token computed from the user id alone; the response
     * updates the NEW_FRIEND preference and rebuilds the options menu.
     */
    private void loadPendingFriends() {
        String userId = this.app.getLoginUserId();
        String token = "";

        try {
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonUrl = ApiV1Endpoints.pendingFriendsCheckUrl(userId, token);
        Log.d("Profile Check Friends", "Checking pending friends");

        // A null body makes this a GET request.
        JsonObjectRequest vr = new JsonObjectRequest(
                jsonUrl, null,
                new FriendPendingResponseListener(this),
                new FriendPendingErrorListener(this)
        );
        this.app.addRequest(vr);

    }

    /**
     * Loads one page of the activity feed for the current value of page. The token covers page
     * followed by user id, e.g. page 2 and user "15" sign "215". Scrolling asks for no further
     * page until the listeners clear loading.
     */
    private void loadActivities() {
        loading = true;
        String userId = this.app.getLoginUserId();
        String token = "";
        String pageString = String.valueOf(page);
        String checkString = "";

        try {
            checkString = pageString + userId;
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()),checkString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonUrl = ApiV1Endpoints.userActivityUrl(pageString
                ,userId
                ,token
        );

        Log.d("User Profile ListView Fragment" , "Loading activities page " + pageString);

        // Arrays go to UserActivityResponseListener, which appends entries and updates loading;
        // failures go to UserActivityErrorListener, which clears loading and steps the page back.
        JsonArrayRequest vr = new JsonArrayRequest(
				jsonUrl,
				new UserActivityResponseListener(this),
				new UserActivityErrorListener(this)
        );

        this.app.addRequest(vr);
    }

    /**
     * Fetches the point totals with a token over the user id alone, as the pending-friends check
     * does.
     */
    private void loadPoints() {
        String userId = this.app.getLoginUserId();
        String token = "";

        try {
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonUrl = ApiV1Endpoints.userPointUrl(userId, token);
        Log.d("User Profile Fragment" , "Loading points");
        JsonObjectRequest vr = new JsonObjectRequest(
                jsonUrl
                ,null
                ,new UserPointsResponseListener(this)
                ,new UserPointsErrorListener(this)
        );

        this.app.addRequest(vr);
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so state is
     * set up by the lifecycle methods instead.
     */
    public UserProfileFragment() {
        super();
    }

    public static UserProfileFragment newInstance() {
        return new UserProfileFragment();
    }


    /**
     * Can be called before the view exists: the name is read from preferences each time, but
     * nothing is written until onCreateView has bound nameView.
     */
    public void showUserName() {
        String firstName = SessionPrefs.getStringPref(this.getActivity(), "LOGIN_FIRST_NAME");
        String lastName = SessionPrefs.getStringPref(this.getActivity() , "LOGIN_LAST_NAME");
        if(this.nameView != null) {
            this.nameView.setText(firstName + " "  + lastName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.setHasOptionsMenu(true);
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_user_profile, container,
                false);
        // The header is inflated on its own and added to the list, so the profile block scrolls
        // together with the feed.
        View header = inflater.inflate(R.layout.fragment_user_profile_header,null,false);
        // Inflated once and kept, so the same footer can be added and removed for each page load.
        this.footerView = inflater.inflate(R.layout.loading_footer,null,false);

        avatarView = (ImageView) header.findViewById(R.id.ivAvatar);
        nameView = (TextView) header.findViewById(R.id.tvName);
        currentPointsView = (TextView) header.findViewById(R.id.tvCurrPoints);
        accumulatedPointsView = (TextView) header.findViewById(R.id.tvAccPoints);
        referralLayout = (RelativeLayout) header.findViewById(R.id.rlReferal);
        addUplineLayout = (RelativeLayout) header.findViewById(R.id.rlAddUpline);
        uplineReferralLayout = (RelativeLayout) header.findViewById(R.id.rlUplineReferal);
        uplineReferralView = (TextView) header.findViewById(R.id.tvUplineReferral);
        referralView = (TextView) header.findViewById(R.id.tvReferral);

        uplineInput = (EditText) header.findViewById(R.id.edtUplineReferral);
        addUplineButton = (Button) header.findViewById(R.id.btnAdd);
        // The edit button and bottom layout come from the main layout rather than the list header.
        editProfileButton = (Button) view.findViewById(R.id.btnEditProfile);

        actionBottomLayout = (RelativeLayout) view.findViewById(R.id.rlActionBottom);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);
        listView = (ListView) view.findViewById(R.id.lvUserActivity);
        // The header is added before setAdapter, which ListView on older platform releases
        // requires.
        listView.addHeaderView(header);
        // The adapter is created in the onCreate(Bundle) override, which must run first, or this
        // passes null.
        listView.setAdapter(this.adapter);
        listView.setOnScrollListener(this);

        // An empty string means no code is stored.
        String ownReferralCode = SessionPrefs.getStringPref(getActivity(), "LOGIN_OWN_REF_CODE");
        String uplineReferralCode = SessionPrefs.getStringPref(getActivity(), "LOGIN_UPL_REF_CODE");

        // With no own code, the header keeps the text set in its layout.
        if(!ownReferralCode.equals("")){
            referralView.setText(ownReferralCode);
        }

        // A stored upline code is shown in place of the input form; otherwise the form is shown.
        if(!uplineReferralCode.equals("")) {
            uplineReferralView.setText(uplineReferralCode);
            uplineReferralLayout.setVisibility(View.VISIBLE);
            addUplineLayout.setVisibility(View.GONE);
        }else {
            uplineReferralLayout.setVisibility(View.GONE);
            addUplineLayout.setVisibility(View.VISIBLE);
        }

        String firstName = SessionPrefs.getStringPref(getActivity(), "LOGIN_FIRST_NAME");
        String lastName = SessionPrefs.getStringPref(getActivity() , "LOGIN_LAST_NAME");
        nameView.setText(firstName + " "  + lastName );

        String avatarUrl = SessionPrefs.getStringPref(this.getActivity(), "LOGIN_AVATAR_IMGURL");
        // The full-size avatar loads only for a non-empty URL; fit and centerCrop scale it to the
        // view's size and crop the overflow.
        if(SessionPrefs.isNonEmpty(avatarUrl)) {
            Picasso.with(this.getActivity())
                    .load(avatarUrl)
                    .fit()
                    .centerCrop()
                    .into(this.avatarView);
        }
        
        addUplineButton.setOnClickListener(new AddUplineClickListener(this));
        editProfileButton.setOnClickListener(new EditProfileClickListener(this));

        // All three requests start on every view creation. Their listeners write into the views
        // bound above; the feed, which outlives the view, starts again from its first page.
        activities.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadPoints();
        loadActivities();
        loadPendingFriends();
        return view;
    }

    /**
     * Runs before onCreateView, so the application object, the list and its adapter exist when the
     * view binds them, and they outlive each recreation of the view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get global Application object
        this.app = (SeemouApp)getActivity().getApplicationContext();

        activities = new ArrayList();
        adapter = new UserActivityAdapter(
                getActivity()
                ,this.activities
        );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Replaces any items already in the menu with this screen's own.
        menu.clear();
        inflater.inflate(R.menu.user_profile, menu);

        MenuItem friendMenu = menu.findItem(R.id.action_friend);
        // The friend item uses a custom action view, so its clicks reach FriendMenuClickListener
        // through that view.
        RelativeLayout view = (RelativeLayout) friendMenu.getActionView();
        this.newFriendBadge = (TextView) view.findViewById(R.id.tvNew);
        // The badge follows NEW_FRIEND, which FriendPendingResponseListener writes before
        // invalidating the menu so it is rebuilt here.
        hasNewFriend = SessionPrefs.getBooleanPref(this.getActivity(), "NEW_FRIEND");
        if(hasNewFriend) {
            this.newFriendBadge.setVisibility(View.VISIBLE);
        }else{
            this.newFriendBadge.setVisibility(View.GONE);
        }

        view.setOnClickListener(new FriendMenuClickListener(this));
    }


    /**
     * Menu actions add a FriendsPagerFragment over the container and push it on the back stack:
     * the friends item opens tab 0 and the QR item tab 2. For any other id the transaction begun
     * here is never committed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        switch (id) {
            case R.id.action_friend:
                ft.addToBackStack(null);
                ft.add(R.id.container, FriendsPagerFragment.newInstance(0)).commit();
                break;
            case R.id.action_qr:
                ft.addToBackStack(null);
                ft.add(R.id.container, FriendsPagerFragment.newInstance(2)).commit();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Performs the same reset and the same three requests as view creation, for use while the view
     * is showing; the adapter is told its data is invalid rather than merely changed.
     */
    public void refresh() {
        this.activities.clear();
        adapter.notifyDataSetInvalidated();
        page = 1;
        loadPoints();
        loadActivities();
        loadPendingFriends();
    }

    /**
     * Loads the thumbnail avatar URL from preferences into avatarView, so it must run after
     * onCreateView has bound that view.
     */
    public void loadAvatarThumb() {
        String imageUrl = SessionPrefs.getStringPref(this.getActivity(), "LOGIN_AVATAR_IMGURL_THUMB");
        if(!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(this.getActivity())
                    .load(imageUrl)
                    .fit()
                    .centerCrop()
                    .into(this.avatarView);
        }
    }

    /**
     * Left empty: paging waits until the list stops scrolling.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // The count includes the header and any footer. Example: the header plus 10 entries
            // gives a count of 11, so reaching position 10 loads the next page.
            if (!loading && listView.getLastVisiblePosition() >= listView.getCount() - 1) {
                // Page is bumped before the load, because loadActivities reads it. While a page
                // is loading, or after the last one, idle events at the bottom request nothing.
                page++;
                // The footer marks the load at the list's end; whichever activity listener answers
                // removes it.
                listView.addFooterView(footerView);
                loadActivities();
                Log.i("onScroll", "reach");
            }
        }

        
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = this.getActivity().getActionBar();
        actionBar.setTitle(this.getActivity().getString(R.string.frag_title_profile));
    }

}
