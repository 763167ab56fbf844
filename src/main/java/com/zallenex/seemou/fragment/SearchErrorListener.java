package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * On request failure, restores the search button so the user can retry.
 */
class SearchErrorListener implements com.a.a.w {

    // Used to access member variables and method of the external class
    final GeneralSearchFragment fragment;


    SearchErrorListener(GeneralSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.ac error) {
        // Error occurs during the http request
        if (fragment.l() != null) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.searchButton.setVisibility(View.VISIBLE);
        }
    }

}
