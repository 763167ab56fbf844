package com.zallenex.seemou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

/**
 * Launcher screen. On the first run it opens the tutorial; it then hands over to the login screen
 * after a short delay (SplashNavigateTask).
 */
public class SplashActivity extends Activity {

	/**
	 * In milliseconds.
	 */
	private static final long SPLASH_DELAY = 1500;

	private final Handler handler = new Handler();
	private SplashNavigateTask navigateTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		getActionBar().hide();

		if (!SessionPrefs.getBooleanPref(this, "DONE_TUTORIAL")) {
			// The flag is written before the tutorial opens, so the tutorial shows only once even
			// if it is left early.
			SessionPrefs.putBooleanPref(this, "DONE_TUTORIAL", true);
			startActivity(new Intent(this, TutorialActivity.class));
		}
		navigateTask = new SplashNavigateTask(this);
	}

	// Posted on resume, so the login screen opens only once the tutorial has been left
	@Override
	protected void onResume() {
		super.onResume();
		handler.postDelayed(navigateTask, SPLASH_DELAY);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving this screen, including for the tutorial, cancels the pending hand-over; the next
		// resume restarts the full delay.
		handler.removeCallbacks(navigateTask);
	}
}
