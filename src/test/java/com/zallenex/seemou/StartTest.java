/*
 * On a first run, the splash screen starts the tutorial on its first page. Once the tutorial is
 * closed and the splash is paused and resumed, two seconds of main-looper time make the splash
 * start the login screen and finish itself.
 */
package com.zallenex.seemou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallenex.seemou.activity.LoginEmailActivity;
import com.zallenex.seemou.activity.SplashActivity;
import com.zallenex.seemou.activity.TutorialActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

	@Test
	public void firstRunShowsTutorialThenLogin() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		TutorialActivity tutorial = next(splash.get(), TutorialActivity.class);
		assertEquals(0, ((android.support.v4.view.ViewPager) tutorial.findViewById(R.id.pager)).getCurrentItem());
		tutorial.onBackPressed();
		assertTrue(tutorial.isFinishing());
		splash.pause().resume();
		// Advances the main looper's clock by two seconds so that main-thread work scheduled
		// within that time runs before the next started activity is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		LoginEmailActivity login = next(splash.get(), LoginEmailActivity.class);
		assertTrue(splash.get().isFinishing());
		assertTrue(login.findViewById(R.id.email_sign_in_button).isShown());
	}
}
