package com.zallenex.seemou.fragment;


import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Handles the rating reply: passes the new average and the user's rating to the parent fragment, then
 * closes this dialog.
 */
class RatingResponseListener implements Response.Listener {

    final RatingDialogFragment fragment;
    final String userRating;

    RatingResponseListener(RatingDialogFragment fragInput, String rating) {
        fragment = fragInput;
        userRating = rating;
    }

    @Override
    public void onResponse(Object response) {
        handleRatingResponse((JSONObject)response);
    }

    public void handleRatingResponse(JSONObject response) {
        try {
            final String average = response.getString("average_rating");
            // The cast assumes the parent is an EventDetailsFragment; a different parent throws
            // and is swallowed below.
            final EventDetailsFragment parentCastFragment = (EventDetailsFragment)fragment.getTargetFragment();

            if (parentCastFragment != null) {
                parentCastFragment.setUserRating(average, userRating);
            }
        }  catch (Exception e) {
        }

        // Runs even when parsing failed, so the dialog always closes once a reply arrives.
        fragment.dismiss();
    }
}
