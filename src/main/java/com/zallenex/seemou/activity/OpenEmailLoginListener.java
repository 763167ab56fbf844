/*
 * Opens the email login screen from the login screen, using the left_to_right and right_to_left
 * animations.
 */
package com.zallenex.seemou.activity;

import android.content.Intent;
import android.view.View;

import com.zallenex.seemou.R;

class OpenEmailLoginListener implements View.OnClickListener {
	final LoginActivity activity;

	OpenEmailLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				LoginEmailActivity.class);
		activity.startActivity(intent);
		// Must follow startActivity so these animations replace the default transition for that
		// launch.
		activity.overridePendingTransition(R.anim.left_to_right,
				R.anim.right_to_left);
	}
}
