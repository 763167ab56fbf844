package com.zallenex.seemou.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches friends each time the search text changes; an empty box starts no search.
 */
class SearchFriendTextWatcher implements TextWatcher {

	final SearchFriendFragment fragment;

	SearchFriendTextWatcher(SearchFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every non-empty change starts a search, so typing "ab" searches "a", then "ab". Clearing
		// the box leaves the last results unchanged.
		if (s.length() > 0) {
			SearchFriendFragment.search(fragment, s.toString());
		}
	}
}
