package com.zallenex.seemou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zallenex.seemou.activity.LoginEmailActivity;
import com.zallenex.seemou.activity.SplashActivity;
import com.zallenex.seemou.activity.TutorialActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * Starts the launcher under Robolectric against the API server's replacement and prints each screen
 * that shows with its texts: the tutorial on a first run, then the login screen; with
 * -Dseemou.phone and -Dseemou.password it logs in and prints the main screen.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		// setup() runs the splash through create, start and resume, so any activity it starts at
		// once is queued for open().
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		show(splash.get());
		Activity screen = open(splash.get());
		// On a first run the tutorial comes first. Closing it and resuming the splash lets the
		// splash go on to the next screen.
		if (screen instanceof TutorialActivity) {
			screen.onBackPressed();
			splash.pause().resume();
		}
		// Runs two seconds of main-looper time so delayed posts from the splash fire before the
		// next screen is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		screen = open(splash.get());
		String phone = System.getProperty("seemou.phone");
		// Logs in only when a phone number is given; otherwise the run ends on the screen just
		// printed.
		if (screen instanceof LoginEmailActivity && phone != null) {
			final Activity login = screen;
			type(login, R.id.email, phone);
			type(login, R.id.password, System.getProperty("seemou.password", ""));
			click(login, R.id.email_sign_in_button);
			// Login either finishes or starts another activity; waiting on both covers success and
			// a screen that stays open.
			waitFor(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
			screen = open(login);
			// If login started nothing, the login screen is printed instead with whatever it
			// shows.
			if (screen != null) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
				show(screen);
			} else {
				show(login);
			}
		}
	}

	/**
	 * Returns null when nothing was started; otherwise builds and prints the started activity with
	 * the intent it was given.
	 */
	private static Activity open(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		Activity screen = Robolectric.buildActivity(loadClass(intent), intent).setup().get();
		show(screen);
		return screen;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> loadClass(Intent intent) {
		try {
			// The intent must name an explicit component; the cast is unchecked.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void show(Activity screen) {
		System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
		System.out.print(texts(screen.getWindow().getDecorView()));
	}
}
