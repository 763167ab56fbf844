package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On request failure, restores the search button so the user can retry.
 */
class SearchErrorListener implements Response.ErrorListener {

    // Used to access member variables and method of the external class
    final GeneralSearchFragment fragment;


    SearchErrorListener(GeneralSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Error occurs during the http request
        if (fragment.getActivity() != null) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.searchButton.setVisibility(View.VISIBLE);
        }
    }

}
