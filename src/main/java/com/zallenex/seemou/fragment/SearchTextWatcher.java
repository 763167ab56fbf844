package com.zallenex.seemou.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches again each time the search text changes; an empty box starts no search.
 */
class SearchTextWatcher implements TextWatcher {

	final GeneralSearchFragment fragment;

	SearchTextWatcher(GeneralSearchFragment fragment) {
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
		// Runs once per edit with the full current text, so typing "abc" searches "a", "ab" and
		// "abc".
		if (s.length() > 0) {
			fragment.search(s.toString());
		}
	}
}
