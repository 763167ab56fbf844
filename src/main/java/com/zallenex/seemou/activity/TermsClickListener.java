package com.zallenex.seemou.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zallenex.seemou.SeemouApp;

/**
 * Opens the terms and conditions page of the web site in the browser.
 */
class TermsClickListener implements View.OnClickListener {

	final RegisterV2Activity activity;

	TermsClickListener(RegisterV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The path is appended directly, so getBaseUrl must end with a slash.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SeemouApp.getBaseUrl() + "terms"));
		activity.startActivity(intent);
	}
}
