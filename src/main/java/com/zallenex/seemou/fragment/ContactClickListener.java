package com.zallenex.seemou.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zallenex.seemou.SeemouApp;

/**
 * "Contact us" row in settings: opens the contact page of the web site in the browser.
 */
class ContactClickListener implements View.OnClickListener {

	final SettingsFragment fragment;

	ContactClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The path is appended with no separator, so getBaseUrl() must end in a slash for the
		// result to read ".../contact".
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SeemouApp.getBaseUrl() + "contact"));
		fragment.startActivity(intent);
	}
}
