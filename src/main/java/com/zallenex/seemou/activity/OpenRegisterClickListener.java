/*
 * Opens the registration screen from the email login screen.
 */
package com.zallenex.seemou.activity;

import android.content.Intent;
import android.view.View;

import com.zallenex.seemou.R;

class OpenRegisterClickListener implements View.OnClickListener {
	final LoginEmailActivity activity;
	
	OpenRegisterClickListener(LoginEmailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				RegisterV2Activity.class);

		activity.startActivity(intent);
		// Called right after startActivity so these animations replace the default transition for
		// that launch.
		activity.overridePendingTransition(R.anim.left_to_right,
				R.anim.right_to_left);
	}
}
