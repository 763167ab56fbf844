/*
 * Ends a failed event-details load by hiding the loading bar, stopping the refresh spinner and
 * showing a general alert while attached; it is also called directly with a null error after a
 * JSON parse failure, which works because the error object is never read.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.VolleyError;

class EventDetailsErrorListener implements Response.ErrorListener
{
    final EventDetailsFragment fragment;

    EventDetailsErrorListener(EventDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        if (fragment.loadingBar != null)
            fragment.loadingBar.setVisibility(View.GONE);
        if (fragment.swipeContainer != null)
            fragment.swipeContainer.setRefreshing(false);
        if (fragment.getActivity() != null)
            Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_general), Style.ALERT).show();
    }
}
