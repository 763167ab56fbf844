/*
 * Shows a dialog with a rating bar for one outlet and posts the chosen rating to the v1 rate
 * endpoint. newInstance stores the outlet id and current rating as arguments, onCreate reads them
 * back, and onCreateDialog uses them for the label and the starting bar value. Submit shows the
 * progress bar and calls submitRating. Its response hands the new average rating to the target
 * OutletDetailsFragment and dismisses the dialog. The bar value is saved across recreation under
 * KEY_SAVE_RATING_BAR_VALUE.
 */
package com.zallenex.seemou.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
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
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import android.support.v4.app.DialogFragment;

public class OutletRatingDialogFragment extends DialogFragment
{
	/**
	 * Rating string taken from the arguments; the exact string "0" is treated as not rated yet.
	 */
	private String currentRating;
	private String outletId;
	private SeemouApp app;
	RatingBar ratingBar;
	ProgressBar progressBar;

	public static OutletRatingDialogFragment newInstance(String outletId, String currentRating)
	{
		OutletRatingDialogFragment frag = new OutletRatingDialogFragment();
		Bundle args = new Bundle();
		args.putString("outlet_id", outletId);
		args.putString("rating", currentRating);
		frag.setArguments(args);
		return frag;
	}
	
	private void submitRating(final float ratingValue)
    {
        HashMap params = new HashMap();
        String url = ApiV1Endpoints.rateOutletUrl();
        String token = "";
        String userId = app.getLoginUserId();
        final String rating = Float.toString(ratingValue);
        // The parts are joined without separators, e.g. outlet "12", rating 3.5 (sent as "3.5")
        // and user "7" give "123.57" as the signed string.
        String tokenBase = outletId + rating + userId;

        // If signing throws, the token stays "" and the request is still sent with it.
        try {
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), tokenBase);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("outlet_id", outletId);
        params.put("rating", rating);
        params.put("user_id", userId);
        params.put("token", token);

        Log.d("Rate Outlet URL", url);

        // A non-null JSON body makes this Volley request a POST.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, new JSONObject(params), new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                parseResponse((JSONObject) response);
            }
            public void parseResponse(JSONObject response)
            {
                OutletDetailsFragment outletFragment;

                try {
                    String avgRating = response.getString("average_rating");
                    // With no target fragment the update is skipped; a target of another type
                    // throws inside the try and is swallowed.
                    outletFragment = (OutletDetailsFragment) getTargetFragment();

                    if (outletFragment != null)
                        outletFragment.updateRating(avgRating, rating);

                } catch (Exception e) {
                    // the dialog is dismissed even when the response can't be read
                }
                OutletRatingDialogFragment.this.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyLog.e("Error: ", volleyError.getMessage());
            }
        });
        app.addRequest(jsonRequest);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The application context is cast to SeemouApp, which supplies the user id and the
		// addRequest queue used by submitRating.
		app = (SeemouApp) getActivity().getApplicationContext();
		if (getArguments() != null)
		{
			currentRating = getArguments().getString("rating");
			outletId = getArguments().getString("outlet_id");
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View v = inflater.inflate(R.layout.fragment_rating_bar_dialog, null);
		
		ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
		progressBar = (ProgressBar) v.findViewById(R.id.progressBarMain);
		TextView ratingText = (TextView) v.findViewById(R.id.tvRating);

		if (currentRating.equals("0"))
		{
			ratingText.setText(getString(R.string.rate_not_yet));
		} else {
			// For any other value the label joins R.string.rated, the rating value and
			// R.string.stars with single spaces.
			ratingText.setText(getString(R.string.rated) + " "  + currentRating + " " + getString(R.string.stars));
		}
		
		LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
		Drawable drawableTop = stars.getDrawable(2);
		// SRC_ATOP keeps the third layer's shape and paints it solid red.
		drawableTop.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
		
		if (!currentRating.equals("0"))
		{
			float ratingValue = Float.parseFloat(currentRating);
			ratingBar.setRating(ratingValue);
		}

		// This runs after the argument rating is applied, so a value saved on recreation wins and
		// an unsubmitted choice survives rotation.
		if (savedInstanceState != null)
		{
			if (savedInstanceState.containsKey("KEY_SAVE_RATING_BAR_VALUE"))
				ratingBar.setRating(savedInstanceState.getFloat("KEY_SAVE_RATING_BAR_VALUE"));
		}
		
		builder.setView(v);
		builder.setTitle(getString(R.string.rate_outlet));
		
		builder.setPositiveButton(getString(R.string.submit), new DialogInterface.OnClickListener()
		{
			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				progressBar.setVisibility(View.VISIBLE);
				ratingBar.setVisibility(View.INVISIBLE);
				submitRating(ratingBar.getRating());
			}
		});
		
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
			}
		});
		
		return builder.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		outState.putFloat("KEY_SAVE_RATING_BAR_VALUE", ratingBar.getRating());
		super.onSaveInstanceState(outState);
	}
}
