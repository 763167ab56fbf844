/*
 * Lets the user rate an event in an alert dialog. newInstance() stores the event id and the
 * current rating as text in the arguments, and onCreate reads them back. onCreateDialog shows
 * either a not-yet-rated message or the current star count, preselects the bar and wires the
 * Submit and Cancel buttons. Submit goes through RatingSubmitListener to submitRating(), which
 * signs the rating and posts it as a JSON body; RatingResponseListener and ErrorLogListener handle
 * the reply. The bar value saved in onSaveInstanceState overrides the argument rating after
 * recreation.
 */
package com.zallenex.seemou.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.HashMap;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;

public class RatingDialogFragment extends DialogFragment {

	/**
	 * Rating as text, "0" meaning not yet rated; any other value is parsed with Float.parseFloat,
	 * so it must be numeric.
	 */
	private String userRating;
	private String eventId;
	private SeemouApp app;
	
	/**
	 * Package-private so RatingSubmitListener can swap the bar for the progress bar.
	 */
	ProgressBar progressBar;
	RatingBar ratingBar;
	
	public static RatingDialogFragment newInstance(String eventId, String rating) {
		RatingDialogFragment dialogFragment = new RatingDialogFragment();
		Bundle args = new Bundle();
		args.putString("event_id", eventId);
		args.putString("rating", rating);
		dialogFragment.setArguments(args);
		return dialogFragment;
	}
	
	/**
	 * The rating comes from the bar; e.g. 3.5 stars becomes "3.5" and 4 stars "4.0", and the
	 * signed string is the event id, then that text, then the user id.
	 */
	void submitRating(float rating) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = ApiV1Endpoints.rateEventUrl();
		String token = "";
		String userId = app.getLoginUserId();
		String ratingString = Float.toString(rating);
		String paramsToSign = eventId + ratingString + userId;	
		
		try {
			// Signed with hmacSha256, like the list requests.
			token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), paramsToSign);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		params.put("event_id", eventId);
		params.put("rating", ratingString);
		params.put("user_id", userId);
		params.put("token", token);
		Log.d("Rate Event URL", url);
		
		Response.Listener responseListener = new RatingResponseListener(this, ratingString);
		Response.ErrorListener errorListener = new ErrorLogListener(this);
		
		// With a non-null body this JsonObjectRequest constructor sends a POST.
		JsonObjectRequest request = new JsonObjectRequest(url, 
				new JSONObject(params), responseListener, errorListener);
		app.addRequest(request);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (SeemouApp) getActivity().getApplicationContext();
		if (getArguments() != null) {
			this.userRating = getArguments().getString("rating");
			this.eventId = getArguments().getString("event_id");
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View contentView = inflater.inflate(R.layout.fragment_rating_bar_dialog, null);
		
		ratingBar = (RatingBar) contentView.findViewById(R.id.ratingBar);
		progressBar = (ProgressBar) contentView.findViewById(R.id.progressBarMain);
		TextView tvRating = (TextView) contentView.findViewById(R.id.tvRating);
		
		// Compared as text, so a rating stored as "0.0" counts as already rated.
		if (this.userRating.equals("0")) {
			tvRating.setText(getString(R.string.event_rate_not_yet));
		} else {
			tvRating.setText(getString(R.string.event_rated) + " " + this.userRating + " " + getString(R.string.stars));
		}

		// Layer 2 of the bar's progress drawable is tinted red; the cast and index expect a layer
		// list with at least three layers.
		LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
		
		if (!this.userRating.equals("0")) {
			ratingBar.setRating(Float.parseFloat(this.userRating));	
		}
		
		// Applied after the argument rating so a value saved before recreation takes precedence.
		if (savedInstanceState != null && savedInstanceState.containsKey("KEY_SAVE_RATING_BAR_VALUE")) {
			ratingBar.setRating(savedInstanceState.getFloat("KEY_SAVE_RATING_BAR_VALUE"));
		}
		
		builder.setView(contentView);
		builder.setTitle(getString(R.string.rate_event));
		builder.setPositiveButton(getString(R.string.submit), new RatingSubmitListener(this));
		builder.setNegativeButton(getString(R.string.cancel), new CancelClickListener(this));

		return builder.create();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putFloat("KEY_SAVE_RATING_BAR_VALUE", ratingBar.getRating());
		super.onSaveInstanceState(outState);
	}
	
}
