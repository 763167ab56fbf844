/*
 * Fragment for the top-ten promotions screen, with two regional, five limited and five favourite
 * slots filled from one picks request. onCreate creates the three item lists and two zoom
 * animations. onCreateView binds every slot view and attaches per-slot click listeners. onResume
 * calls loadPicks while no response is stored. loadPicks builds a signed URL and queues a Volley
 * request whose success goes to PicksResponseListener, which writes straight into the
 * package-visible fields here. Slot clicks read the lists by index and add a
 * PromotionDetailsFragment, and a pull-to-refresh runs loadPicks again.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.PromotionEntry;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * Also acts as the swipe container's refresh listener, so a pull gesture calls onRefresh.
 */
public class TopTenPromotionFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Application object, used for the login user id, adding requests and cancelling them in
     * onDestroy.
     */
    private SeemouApp app;

    /**
     * Package-visible so the response and click listener classes in this package can write and
     * read them.
     */
    TextView favName1, favName2, favName3, favName4, favName5,
            magniName1, magniName2, magniPromoEnd1, magniPromoEnd2,
            limName1, limName2, limName3, limName4, limName5;
    ImageView limImage1,limImage2,limImage3,limImage4,limImage5,
            magniImage1,magniImage2,magniLogo1,magniLogo2,
            favImage1,favImage2,favImage3,favImage4,favImage5;

    /**
     * The three lists hold PromotionEntry entries in slot order: index 0 is the first slot. Click
     * listeners index into them by position, so the order must match the views.
     */
    ArrayList magniItems;
    ArrayList favItems;
    ArrayList limItems;

    /**
     * Two separate instances loaded from the same resource, one per regional image, so each
     * carries its own listener.
     */
    Animation magniAnim1,magniAnim2;

    private TextView moreLimitedButton, moreFavButton;

    /**
     * noResultLayout is only hidden in this class, in loadPicks, and never shown.
     */
    RelativeLayout favLayout1,favLayout2,favLayout3,favLayout4,favLayout5,
    limLayout1,limLayout2,limLayout3,limLayout4,limLayout5,
    magniLayout1,magniLayout2,noResultLayout;

    SwipeRefreshLayout swipeContainer;
    ProgressBar progressBar;
    LinearLayout mainLayout;

    /**
     * Last successful picks response. It stays null until the first one arrives, and while null,
     * onResume loads.
     */
    JSONObject lastResponse;

    public static TopTenPromotionFragment newInstance() {
        return new TopTenPromotionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application object to be a SeemouApp.
        app = (SeemouApp) getActivity().getApplicationContext();
        magniItems = new ArrayList();
        favItems = new ArrayList();
        limItems = new ArrayList();
        // Created in onCreate, so they outlive view recreation in onCreateView.
        magniAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        magniAnim2 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_topten_promotion, container, false);
        // Uses the framework action bar, not the support one. The title is set again in onResume.
        getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_top10));

        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        // All four indicator colours are transparent, so the swipe spinner is drawn invisibly and
        // progressBar serves as the visible loading indicator.
        swipeContainer.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent,
                android.R.color.transparent, android.R.color.transparent);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarMain);
        noResultLayout = (RelativeLayout) rootView.findViewById(R.id.rlNoResult);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.llMainLayout);

        moreLimitedButton = (TextView) rootView.findViewById(R.id.tvMoreLimited);
        moreFavButton = (TextView) rootView.findViewById(R.id.tvMoreFav);

        magniLayout1 = (RelativeLayout) rootView.findViewById(R.id.rlMagni1);
        magniLayout2 = (RelativeLayout) rootView.findViewById(R.id.rlMagni2);
        magniImage1 = (ImageView) rootView.findViewById(R.id.ivMagniImage1);
        magniLogo1 = (ImageView) rootView.findViewById(R.id.ivMagniLogo1);
        magniLogo2 = (ImageView) rootView.findViewById(R.id.ivMagniLogo2);
        magniImage2 = (ImageView) rootView.findViewById(R.id.ivMagniImage2);
        magniName1 = (TextView) rootView.findViewById(R.id.tvMagniName1);
        magniName2 = (TextView) rootView.findViewById(R.id.tvMagniName2);
        magniPromoEnd1 = (TextView) rootView.findViewById(R.id.tvMagniPromoEnd1);
        magniPromoEnd2 = (TextView) rootView.findViewById(R.id.tvMagniPromoEnd2);

        limLayout1 = (RelativeLayout) rootView.findViewById(R.id.rlLim1);
        limLayout2 = (RelativeLayout) rootView.findViewById(R.id.rlLim2);
        limLayout3 = (RelativeLayout) rootView.findViewById(R.id.rlLim3);
        limLayout4 = (RelativeLayout) rootView.findViewById(R.id.rlLim4);
        limLayout5 = (RelativeLayout) rootView.findViewById(R.id.rlLim5);
        limImage1 = (ImageView) rootView.findViewById(R.id.ivLimImage1);
        limImage2 = (ImageView) rootView.findViewById(R.id.ivLimImage2);
        limImage3 = (ImageView) rootView.findViewById(R.id.ivLimImage3);
        limImage4 = (ImageView) rootView.findViewById(R.id.ivLimImage4);
        limImage5 = (ImageView) rootView.findViewById(R.id.ivLimImage5);
        limName1 = (TextView) rootView.findViewById(R.id.tvLimName1);
        limName2 = (TextView) rootView.findViewById(R.id.tvLimName2);
        limName3 = (TextView) rootView.findViewById(R.id.tvLimName3);
        limName4 = (TextView) rootView.findViewById(R.id.tvLimName4);
        limName5 = (TextView) rootView.findViewById(R.id.tvLimName5);

        favLayout1 = (RelativeLayout) rootView.findViewById(R.id.rlFav1);
        favLayout2 = (RelativeLayout) rootView.findViewById(R.id.rlFav2);
        favLayout3 = (RelativeLayout) rootView.findViewById(R.id.rlFav3);
        favLayout4 = (RelativeLayout) rootView.findViewById(R.id.rlFav4);
        favLayout5 = (RelativeLayout) rootView.findViewById(R.id.rlFav5);
        favImage1 = (ImageView) rootView.findViewById(R.id.ivFavImage1);
        favImage2 = (ImageView) rootView.findViewById(R.id.ivFavImage2);
        favImage3 = (ImageView) rootView.findViewById(R.id.ivFavImage3);
        favImage4 = (ImageView) rootView.findViewById(R.id.ivFavImage4);
        favImage5 = (ImageView) rootView.findViewById(R.id.ivFavImage5);
        favName1 = (TextView) rootView.findViewById(R.id.tvFavName1);
        favName2 = (TextView) rootView.findViewById(R.id.tvFavName2);
        favName3 = (TextView) rootView.findViewById(R.id.tvFavName3);
        favName4 = (TextView) rootView.findViewById(R.id.tvFavName4);
        favName5 = (TextView) rootView.findViewById(R.id.tvFavName5);

        // Each listener receives this fragment. The per-slot ones read the item lists at a fixed
        // index.
        moreLimitedButton.setOnClickListener(new LimitedMoreClickListener(this));
        moreFavButton.setOnClickListener(new FavouriteMoreClickListener(this));

        magniLayout1.setOnClickListener(new MagniFirstClickListener(this));
        magniLayout2.setOnClickListener(new MagniSecondClickListener(this));

        limLayout1.setOnClickListener(new LimitedFirstClickListener(this));
        limLayout2.setOnClickListener(new LimitedSecondClickListener(this));
        limLayout3.setOnClickListener(new LimitedThirdClickListener(this));
        limLayout4.setOnClickListener(new LimitedFourthClickListener(this));
        limLayout5.setOnClickListener(new LimitedFifthClickListener(this));

        favLayout1.setOnClickListener(new FavouriteFirstClickListener(this));
        favLayout2.setOnClickListener(new FavouriteSecondClickListener(this));
        favLayout3.setOnClickListener(new FavouriteThirdClickListener(this));
        favLayout4.setOnClickListener(new FavouriteFourthClickListener(this));
        favLayout5.setOnClickListener(new FavouriteFifthClickListener(this));

        return rootView;
    }

    @Override
    public void onRefresh() {
        // The swipe indicator is turned off by PicksResponseListener once the response has been
        // handled.
        loadPicks();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the search menu items in the menu.
        menu.clear();
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        // The transaction is begun for every item but committed only for search.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        switch (item.getItemId()) {
            case R.id.action_search:
                ft.addToBackStack(null);
                // Adds GeneralSearchFragment.newInstance(true) over the container, with Back
                // returning here.
                ft.add(R.id.container, GeneralSearchFragment.newInstance(true)).commit();
                break;
            default:
                // Unhandled items go to the base class, and its result is returned.
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    /**
     * Builds the token and picks URL, then queues the request. The main layout is hidden
     * until the response listener shows it again.
     */
    public void loadPicks(){
        noResultLayout.setVisibility(View.GONE);
        // The region is the saved preference lower-cased. An empty value becomes "0".
        String region = SessionPrefs.getStringPref(getActivity(), "PREF_STATE_EN").toLowerCase();
        if(TextUtils.isEmpty(region)){
            region = "0";
        }
        String userID = app.getLoginUserId();
        String token = "";
        // If signing throws, token stays "" and the request is still sent with it.
        try {
               // The encoded region, not the raw one, is passed both to the signature and to the
               // URL builder.
               region = URLEncoder.encode(region, "utf-8");
               // The token is SessionPrefs.hmacSha256 over the secret key and the region joined
               // directly to the user id. For example, region "abc" and id "42" give the input
               // "abc42".
               token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), region + userID);
        } catch(Exception e){
            e.printStackTrace();
        }
        String apiURL = ApiV1Endpoints.retrieveAllPromotionRegionUrl(region,userID,token);

        // INVISIBLE keeps the layout's space while the progress bar shows.
        mainLayout.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // With a null body, Volley's JsonObjectRequest sends a GET. Success goes to
        // PicksResponseListener and failure goes to HomeErrorListener.
        JsonObjectRequest getPicks = new JsonObjectRequest(apiURL,
                null,new PicksResponseListener(this),new HomeErrorListener(this));


        app.addRequest(getPicks);


    }

    /**
     * Reads one promotion object into a PromotionEntry. Fields start as empty strings. getString
     * throws on a missing key, and the catch then leaves every later field empty. For example, a
     * missing description also blanks the image URL, type, package and dates. logo_imgurl_thumb is
     * optional and checked with has(). A JSON null image arrives as the string "null" and is
     * mapped to empty, so isEmpty checks treat it as absent.
     */
    PromotionEntry parsePromo(JSONObject promoJson){
        String id = "", name = "", description = "",
                imgURL = "", startDate = "", endDate = "",typeId="",packageId="",logoImgURL="";
        try{
            id = promoJson.getString("id");
            name = promoJson.getString("name");
            description = promoJson.getString("description");
            imgURL = promoJson.getString("imgurl_thumb");
            if(promoJson.has("logo_imgurl_thumb")) {
                logoImgURL = promoJson.getString("logo_imgurl_thumb");
            }

            typeId  = promoJson.getString("clock_type_id");
            packageId  = promoJson.getString("package_id");
            startDate = promoJson.getString("start_date");
            endDate = promoJson.getString("end_date");
            if(imgURL.equals("null")){
                imgURL = "";
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
        PromotionEntry row = new PromotionEntry(id, name, description, imgURL,
                startDate, endDate,typeId,packageId);
        row.setLogoUrl(logoImgURL);
        return row;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_top10));
        // Only a resume with no stored response loads. Later resumes keep the views as they are.
        if(lastResponse == null) {
            loadPicks();
        }

        // When the REDEEM_STATUS flag is true, a rating dialog is shown with this fragment as its
        // target and request code 1340, which the dialog can read through getTargetFragment().
        if(SessionPrefs.getBooleanPref(getActivity(), "REDEEM_STATUS")){
            AskToRateCommentDialogFragment askRate = AskToRateCommentDialogFragment.newInstance();
            askRate.setTargetFragment(this, 1340);
            askRate.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Opens the outlet saved under the REDEEM_STATUS keys. The last argument is 0 when rate is
     * true and 3 otherwise.
     */
    public void showOutletFragment(boolean rate){
        String outletId = SessionPrefs.getStringPref(getActivity(), "REDEEM_STATUS_OUTLET_ID");
        String outletName = SessionPrefs.getStringPref(getActivity(), "REDEEM_STATUS_OUTLET_NAME");
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(null);

        if(rate) {
            ft.add(R.id.container, OutletDetailFragment.newInstance(outletId, outletName, getActivity().getString(R.string.frag_title_outlet), 0)).commit();
        } else{
            ft.add(R.id.container, OutletDetailFragment.newInstance(outletId, outletName, getActivity().getString(R.string.frag_title_outlet), 3)).commit();
        }
    }

    @Override
    public void onDestroy() {
        // Volley's cancelAll(Object) cancels queued requests tagged with this object, so their
        // listeners are not called. It runs before super.onDestroy.
        app.getRequestQueue().cancelAll(this);
        super.onDestroy();
    }

    /**
     * Opens the detail for limItems at position. get throws IndexOutOfBoundsException past the
     * end, so callers check the size first.
     */
    void showLimitedDetail(int position){
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(null);

        ft.add(R.id.container, PromotionDetailsFragment.newInstance(((PromotionEntry)limItems.get(position)).getId(),((PromotionEntry)limItems.get(position)).getName())).commit();
    }



    /**
     * Same as showLimitedDetail but for favItems. Each favourite listener only calls it when
     * size() exceeds the position.
     */
    void showFavouriteDetail(int position){
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(null);

        ft.add(R.id.container, PromotionDetailsFragment.newInstance(((PromotionEntry) favItems.get(position)).getId(), ((PromotionEntry) favItems.get(position)).getName())).commit();    }

}
