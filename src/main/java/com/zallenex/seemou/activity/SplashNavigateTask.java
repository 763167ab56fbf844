/*
 * Leaves the splash screen and opens the email login screen.
 */
package com.zallenex.seemou.activity;

import android.content.Intent;

class SplashNavigateTask implements Runnable {
	final SplashActivity activity;
	
	SplashNavigateTask(SplashActivity activity) {
		this.activity = activity; 
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, LoginEmailActivity.class));
		// Finishing removes the splash screen from the back stack.
		activity.finish();
	}
}
