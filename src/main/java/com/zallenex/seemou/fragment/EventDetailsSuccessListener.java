/*
 * Reads the event-details JSON into a fresh EventEntry on the fragment, stores the user's own
 * rating in fragment.userRating, then calls populateViews and ends the loading state. Nothing
 * happens when the fragment is no longer attached to an activity. Any missing key raises
 * JSONException, which is printed and routed to EventDetailsErrorListener so the spinner and
 * loading bar still stop.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.EventEntry;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Maps the event JSON into EventEntry and fills the screen.
 */
class EventDetailsSuccessListener implements Response.Listener
{
    final EventDetailsFragment fragment;

    EventDetailsSuccessListener(EventDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object x0)
    {
        // The raw listener passes an Object; the cast assumes a JSONObject response.
        populateEvent((JSONObject)x0);
    }

    public void populateEvent(JSONObject jsonobject)
    {
        String description;
        String address;
        String geo_lat;
        String geo_lon;
        String average_rating;
        String imgUrl;
        String thumbUrl;
        String event_start;
        String event_end;
        String parent_category;
        String ch_parent_category;

        try
        {
            if (fragment.getActivity() != null)
            {
                // The previous entry is replaced before parsing; if a key further down is missing,
                // event keeps this new, partly filled entry and userRating may already hold the
                // new value.
                fragment.event = new EventEntry();
                description = jsonobject.getString("description");
                address = jsonobject.getString("address");
                geo_lat = jsonobject.getString("geo_lat");
                geo_lon = jsonobject.getString("geo_lon");
                average_rating = jsonobject.getString("average_rating");
                fragment.userRating = jsonobject.getString("user_rating");
                imgUrl = jsonobject.getString("img_url");
                thumbUrl = jsonobject.getString("thumb_url");
                event_start = jsonobject.getString("event_start");
                event_end = jsonobject.getString("event_end");
                parent_category = jsonobject.getString("parent_category");
                ch_parent_category = jsonobject.getString("ch_parent_category");

                // Set the check-in status.
                String checkin = jsonobject.getString("checkin");
                // Only the exact string "true" counts as checked in; any other value, such as "1",
                // gives false.
                if (checkin.equals("true"))
                {
                    fragment.event.setCheckedIn(true);
                }
                else
                {
                    fragment.event.setCheckedIn(false);
                }

                // Id and name come from the fragment's arguments, not from the response.
                fragment.event.setId(fragment.eventId);
                fragment.event.setName(fragment.eventName);
                fragment.event.setPhotoUrl(imgUrl);
                fragment.event.setThumbUrl(thumbUrl);
                fragment.event.setAddress(address);
                fragment.event.setDetails(description);
                fragment.event.setRating(average_rating);
                fragment.event.setLatitude(geo_lat);
                fragment.event.setLongitude(geo_lon);
                fragment.event.setParentCategory(parent_category);
                fragment.event.setParentCategoryZh(ch_parent_category);
                fragment.event.setEventStart(event_start);
                fragment.event.setEventEnd(event_end);
                // populateViews reads every field set above plus userRating, so it must come after
                // them.
                fragment.populateViews();
                // Shows the layout that loadEventDetails hid when the request started.
                fragment.mainLayout.setVisibility(View.VISIBLE);
                fragment.loadingBar.setVisibility(View.GONE);
                fragment.swipeContainer.setRefreshing(false);
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            // Ends the load as a failed request does.
            new EventDetailsErrorListener(fragment).onErrorResponse(null);
        }
    }
}
