package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * Runs a search with the current text in the search box.
 */
class SearchButtonClickListener implements View.OnClickListener {

    // Used to access member variables of the external class
    final GeneralSearchFragment fragment;

    SearchButtonClickListener(GeneralSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.search(fragment.searchInput.getText().toString());
    }
}
