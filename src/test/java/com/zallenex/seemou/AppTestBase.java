package com.zallenex.seemou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallenex.seemou.activity.LoginEmailActivity;
import com.android.volley.RequestQueue;
import com.zallenex.seemou.activity.MainActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import seemou.stub.ApiServer;

/**
 * Runs the app under Robolectric against the API server's replacement, started in-process on a free
 * port, and drives its screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * A new server is started before each test and stopped after it.
	 */
	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		// Frames run only as the clock moves, so that a looping animation can't keep idle() busy.
		ShadowChoreographer.setPaused(true);
		server = ApiServer.start(0);
		String base = "http://127.0.0.1:" + server.getPort() + "/api/";
		// Set in @Before, ahead of any activity that a test builds.
		System.setProperty("seemou.api.v1", base + "v1/");
		System.setProperty("seemou.api.v2", base + "v2/");
	}

	@After
	public void stopServer() {
		// Crouton's queue outlives the test's activities; a message left in it holds back the next
		Crouton.cancelAllCroutons();
		server.stop();
	}

	/** Idles the main looper until the condition holds; Volley and Picasso deliver there. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is 10 s of wall-clock time, because replies come from real threads. The
		// looper's clock is moved separately.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Runs everything posted to the main looper within the next 20 ms of its clock. With
			// frames paused, that includes delayed posts and the frames due in that time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// The condition is checked only after an idle step, so a condition that already holds
			// still costs one step.
			if (condition.call()) {
				return;
			}
			// Real time for the server and the request threads to answer before the next round.
			Thread.sleep(20);
		}
		// fail throws, so the caller's next line runs only once the condition held.
		fail("timed out waiting");
	}

	/** Builds and shows the activity that the given one started last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Takes the intent off the list: a second call sees the activity started after it, or
		// null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		// Needs an explicit intent, since getComponent() is null for one without a component.
		if (!expected.getName().equals(intent.getComponent().getClassName())) {
			fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
		}
		// Built with the same intent so the new activity sees its extras. setup() takes it to
		// resumed.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The texts that the view tree shows, for assertions and for the start command. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// GONE and INVISIBLE views are left out, together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// An empty field counts with its hint, so a blank search box yields its hint line.
			if (text.length() == 0) {
				text = ((TextView) view).getHint();
			}
			if (text != null && text.length() > 0) {
				// One line per text: a row with a name and a status yields "name\nstatus\n".
				out.append(text).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Logs in through the login screen as a user of the server's data file; returns the main screen. */
	protected static MainActivity loginAs(String phone, String password) throws Exception {
		final LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
		type(login, R.id.email, phone);
		type(login, R.id.password, password);
		click(login, R.id.email_sign_in_button);
		// The login screen finishes once the server has answered.
		waitFor(() -> login.isFinishing());
		return next(login, MainActivity.class);
	}

	/**
	 * Pulls the page once its list shows rows, and a touch puts the window in touch mode before the
	 * answer comes, which lays the list out again; the list is then empty.
	 */
	protected static void pullAndTouch(Fragment page, AbsListView list) throws Exception {
		// Rows must be there first, so that the empty list checked below comes from the refresh
		// and not from a list still loading.
		waitFor(() -> list.getChildCount() > 0);
		((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
		list.onTouchModeChanged(true);
		// Checked before any idle step, so the reply cannot have been handled yet.
		assertEquals(0, list.getChildCount());
	}

	/**
	 * The pages that the app has asked for at addresses holding the path and not yet had (a cancelled
	 * one left out); the queue cancels none of them.
	 */
	protected static List<String> pagesInFlight(String path) {
		final List<String> pages = new ArrayList<String>();
		// The filter always returns false, so cancelAll only visits the queued requests and
		// cancels none.
		app().getRequestQueue().cancelAll((RequestQueue.RequestFilter) request -> {
			// A matching URL must hold "/page/", or the index throws. A URL ending in /page/3/20
			// gives "3".
			if (!request.isCanceled() && request.getUrl().contains(path))
				pages.add(request.getUrl().split("/page/")[1].split("/")[0]);
			return false;
		});
		return pages;
	}

	/** Taps a row of the main screen's navigation drawer and returns the screen that it shows. */
	protected static Fragment drawer(MainActivity main, int row) throws Exception {
		ListView rows = (ListView) main.findViewById(R.id.naviListView);
		// The child at index row is that row only while the list is scrolled to its top.
		rows.performItemClick(rows.getChildAt(row), row, rows.getItemIdAtPosition(row));
		// Gives the fragment transaction and its posts 100 ms of looper time before the container
		// is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** The server's row of a table whose field has the value, to check what a request changed. */
	protected JSONObject serverRow(String table, String field, String value) {
		for (JSONObject row : server.table(table)) {
			// optString gives "" for a missing field, so an empty value matches rows without it.
			// The first match wins, or null if there is none.
			if (row.optString(field).equals(value)) {
				return row;
			}
		}
		return null;
	}

	protected static SeemouApp app() {
		return (SeemouApp) RuntimeEnvironment.getApplication();
	}
}
