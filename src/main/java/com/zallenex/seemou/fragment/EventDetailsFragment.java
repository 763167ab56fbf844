/*
 * Shows one event's details and lets the user rate it and check in. The event id and name come
 * from the arguments built by newInstance; each onResume and each pull-to-refresh sends a signed
 * GET whose response EventDetailsSuccessListener turns into event and userRating before calling
 * populateViews. The main layout stays hidden from the start of that request until the success
 * listener shows it. Touching the rating bar and tapping the check-in button open dialogs with
 * this fragment as target; setUserRating updates the rating display and checkIn sends a signed
 * check-in POST.
 */
package com.zallenex.seemou.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.EventEntry;

import java.util.HashMap;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

/**
 * Event detail screen; data loads on each onResume() call and on pull-to-refresh.
 */
public class EventDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ISimpleDialogListener
{
    String eventName;
    /**
     * Read from the "event_id" argument in onCreate and used in every signed token and request.
     */
    String eventId;
    /**
     * The user's own rating as a string; "0" is shown as not yet rated, and it is filled from the
     * details response, by setUserRating or by RatingTouchListener.
     */
    String userRating;

    Button checkInButton;
    private Button checkedInButton;
    private SeemouApp app;
    /**
     * Null until the first successful details load; checkIn does nothing while it is null.
     */
    EventEntry event;
    ProgressBar checkInProgress;
    private ImageView mainPhoto;
    private TextView nameView;
    private TextView startView;
    private TextView endView;
    private TextView descriptionView;
    private TextView categoryView;
    private ImageView mapView;
    private TextView addressView;
    private RatingBar ratingBar;
    private TextView ratingView;
    SwipeRefreshLayout swipeContainer;
    ProgressBar loadingBar;
    RelativeLayout mainLayout;

    public static EventDetailsFragment newInstance(String event_id, String event_name)
    {
        EventDetailsFragment fragment = new EventDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("event_id", event_id);
        bundle.putString("event_name", event_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requires event and userRating to be set, which EventDetailsSuccessListener does right before
     * calling this.
     */
    final void populateViews()
    {
        nameView.setText(event.getName());
        descriptionView.setText(event.getDetails());
        startView.setText(event.getEventStart());
        endView.setText(event.getEventEnd());

        if (!TextUtils.isEmpty(event.getThumbUrl()))
            Picasso.with(getActivity()).load(event.getThumbUrl()).fit().centerCrop().into(mainPhoto);

        categoryView.setText(event.getParentCategory());

        // Float.valueOf throws NumberFormatException if the average rating string is not a number.
        ratingBar.setRating(Float.valueOf(event.getRating()));

        // userRating must be non-null here; for "4" the label reads the rated text, then 4, then
        // the stars text.
        if (userRating.equals("0"))
            ratingView.setText(getActivity().getString(R.string.rate_not_yet));
        else
            ratingView.setText(getActivity().getString(R.string.rated) + " " + userRating + " " + getString(R.string.stars));

        String mapUrl = "";
        // The map is requested only when both coordinates exist; center joins latitude and
        // longitude with a comma, for example center=1.3,103.8.
        if (!TextUtils.isEmpty(event.getLatitude()) && !TextUtils.isEmpty(event.getLongitude()))
        {
            mapUrl = "http://maps.google.com/maps/api/staticmap?center=" + event.getLatitude() + "," + event.getLongitude();
            mapUrl += "&zoom=17&size=800x400&sensor=true";
            mapUrl += "&markers=" + event.getLatitude() + "," + event.getLongitude();
        }
        // mapUrl stays empty when either coordinate is missing, so no map image is requested and
        // mapView keeps what it showed before.
        if (!TextUtils.isEmpty(mapUrl))
            Picasso.with(getActivity()).load(mapUrl).fit().centerInside().into(mapView);

        // A new listener replaces the previous one on every populate, and the map is clickable
        // even when no map image was loaded.
        mapView.setOnClickListener(new MapNavigationListener(this));
        addressView.setText(event.getAddress());
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.fragment_event_details, viewgroup, false);
        swipeContainer = (SwipeRefreshLayout)view.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        // Four transparent colors make every step of the refresh indicator's color sequence
        // transparent.
        swipeContainer.setColorSchemeResources(
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent);
        mainPhoto = (ImageView)view.findViewById(R.id.ivMainPhoto);
        nameView = (TextView)view.findViewById(R.id.tvName);
        startView = (TextView)view.findViewById(R.id.tvStart);
        endView = (TextView)view.findViewById(R.id.tvEnd);
        descriptionView = (TextView)view.findViewById(R.id.tvDescriptionText);
        checkInProgress = (ProgressBar)view.findViewById(R.id.pbSmall);
        checkInButton = (Button)view.findViewById(R.id.btnCheckIn);
        checkedInButton = (Button)view.findViewById(R.id.btnCheckIned);
        categoryView = (TextView)view.findViewById(R.id.tvParentCategory);
        mapView = (ImageView)view.findViewById(R.id.ivMap);
        addressView = (TextView)view.findViewById(R.id.tvAddress);
        ratingBar = (RatingBar)view.findViewById(R.id.ratingBar);
        ratingView = (TextView)view.findViewById(R.id.tvRating);
        mainLayout = (RelativeLayout)view.findViewById(R.id.rlMain);

        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // Layer 2 of a RatingBar's progress drawable holds the filled stars, so only the selected
        // stars are tinted red.
        stars.getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

        // The bar starts empty until the details response supplies the average rating.
        ratingBar.setRating(0f);

        // RatingTouchListener consumes every touch, so the bar cannot be dragged to a value and
        // opens the rating dialog instead.
        ratingBar.setOnTouchListener(new RatingTouchListener(this));
        checkInButton.setOnClickListener(new CheckInClickListener(this));
        loadingBar = (ProgressBar)view.findViewById(R.id.pbLoading);
        return view;
    }

    @Override
    public void onRefresh()
    {
        loadEventDetails();
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        app = (SeemouApp)getActivity().getApplicationContext();
        // Without arguments, eventId and eventName stay null and are concatenated as the text null
        // into tokens and requests.
        if (getArguments() != null)
        {
            eventId = getArguments().getString("event_id");
            eventName = getArguments().getString("event_name");
        }
    }

    /**
     * Volley's JsonObjectRequest sends a POST whenever a body is given, so the map built here
     * becomes the JSON body.
     */
    public void checkIn(String comment, boolean shareOnFacebook)
    {
        if (event == null)
            return;
        HashMap hashmap = new HashMap();
        String url = ApiV1Endpoints.checkinEventUrl();
        String token = "";
        String user_id = app.getLoginUserId();
        // The signed text is comment, event id and user id joined with no separator; comment "hi",
        // event "12" and user "7" sign "hi127".
        String build = comment + eventId+ user_id;
        try
        {
            // An exception while signing is only printed, and the request still goes out with
            // token at its initial value.
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), build);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        hashmap.put("event_id", eventId);
        hashmap.put("comment", comment);
        hashmap.put("user_id", user_id);
        hashmap.put("token", token);
        Log.d("Check In Event URL", url);
        checkInProgress.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's space in the layout while the progress bar shows in its
        // place.
        checkInButton.setVisibility(View.INVISIBLE);
        JsonObjectRequest jsonobjectrequest = new JsonObjectRequest(url, new JSONObject(hashmap), new CheckInSuccessListener(this), new CheckInErrorListener(this));
        app.addRequest(jsonobjectrequest);
    }

    /**
     * A null body makes Volley send a GET; the token signs the event id followed by the user id,
     * so "12" and "7" give "127", and it travels in the URL built by ApiV1Endpoints.eventUrl.
     */
    public void loadEventDetails()
    {
        String user_id = app.getLoginUserId();
        String url = "";
        String build = eventId+user_id;
        String token = "";
        try
        {
          token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), build);
        } catch (Exception e)
        {
          e.printStackTrace();
        }
        url = ApiV1Endpoints.eventUrl(eventId, user_id, token);
        Log.d("Event details", url);
        // The layout stays hidden until EventDetailsSuccessListener shows it; the error listener
        // leaves it hidden.
        mainLayout.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new EventDetailsSuccessListener(this), new EventDetailsErrorListener(this));
        app.addRequest(jsonObjectRequest);
    }

    @Override
    public void onPositiveButtonClicked(int position)
    {
        Log.d("position button", position + "");
    }

    /**
     * rating is the average for the star bar and userRating the user's own value for the label; a
     * non-numeric rating throws NumberFormatException before anything changes.
     */
    public void setUserRating(String rating, String userRating)
    {
        Float rate = Float.parseFloat(rating);
        ratingBar.setRating(rate);
        this.userRating = userRating;
        ratingView.setText(getActivity().getString(R.string.rated) + " " + userRating + " " + getString(R.string.stars));
    }

    @Override
    public void onNegativeButtonClicked(int position)
    {
        Log.d("negative button", position+"");
    }

    @Override
    public void onNeutralButtonClicked(int position)
    {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The details are fetched again each time the fragment returns to the foreground, not only
        // on first display.
        loadEventDetails();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
