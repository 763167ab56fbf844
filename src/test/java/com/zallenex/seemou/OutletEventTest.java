/*
 * Robolectric tests that drive MainActivity through the outlet and event screens and check the
 * results against the fixture server's rows. Each test starts from aina, which logs in and then
 * fixes the device's GPS position before any list is opened. The helpers find navigation targets
 * in three places: the fragment in R.id.container, a child fragment inside a pager screen, and a
 * dialog fragment tagged "dialog" at any depth. Tests then wait on visible texts, started intents,
 * rating values and stored preferences. Several tests also change preferences or fixture rows
 * before or during a flow to steer the filters and paging.
 */
package com.zallenex.seemou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.zallenex.seemou.activity.MainActivity;
import com.zallenex.seemou.classes.EventEntry;
import com.zallenex.seemou.fragment.CategoryFilterFragment;
import com.zallenex.seemou.fragment.EventCommentFragment;
import com.zallenex.seemou.fragment.EventDetailsFragment;
import com.zallenex.seemou.fragment.EventFilterFragment;
import com.zallenex.seemou.fragment.EventListFragment;
import com.zallenex.seemou.fragment.EventPagerFragment;
import com.zallenex.seemou.fragment.GeneralSearchFragment;
import com.zallenex.seemou.fragment.OutletCommentFragment;
import com.zallenex.seemou.fragment.OutletDetailFragment;
import com.zallenex.seemou.fragment.OutletDetailsFragment;
import com.zallenex.seemou.fragment.OutletListFragment;
import com.zallenex.seemou.fragment.PromotionEvoucherFragment;
import com.zallenex.seemou.fragment.EventPhotoFragment;
import com.zallenex.seemou.fragment.OutletPhotoFragment;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class OutletEventTest extends AppTestBase {

	/** Puts the device at Bukit Bintang, Kuala Lumpur, next to outlet 101 and event 501. */
	private static void atBukitBintang() {
		// The permission is granted on the shadow application, so a permission check for fine
		// location succeeds.
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(3.1466);
		location.setLongitude(101.7108);
		location.setTime(System.currentTimeMillis());
		// With GPS enabled on the shadow LocationManager, getLastKnownLocation for GPS_PROVIDER
		// returns this fix.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/**
	 * Login comes first and location second; the returned activity is the one loginAs produced.
	 */
	private static MainActivity aina() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		atBukitBintang();
		return main;
	}

	/**
	 * Returns null when nothing is in the container; tests poll this with instanceof to detect
	 * that navigation has happened.
	 */
	private static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/**
	 * The wait only proves the text is somewhere in the list; the loop then looks for a single
	 * visible child holding it. The adapter position is the first visible position plus the child
	 * index, because children are only the rows on screen: with rows 5 to 9 shown and a match at
	 * child 2, position 7 is clicked. The first matching child wins.
	 */
	private static void clickRow(final ListView list, final String text) throws Exception {
		waitFor(() -> texts(list).contains(text));
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
				return;
			}
		}
	}

	/**
	 * The unchecked cast holds because find only returns fragments for which type.isInstance is
	 * true. The wait ensures such a child exists and already has a view.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T child(Fragment parent, Class<T> type) throws Exception {
		waitFor(() -> find(parent, type) != null);
		return (T) find(parent, type);
	}

	/**
	 * Fragments whose view is null are skipped, so a caller can use getView on the result right
	 * away. Returns null when no added child both matches and has a view.
	 */
	private static Fragment find(Fragment parent, Class<?> type) {
		for (Fragment f : parent.getChildFragmentManager().getFragments())
			if (type.isInstance(f) && f.getView() != null)
				return f;
		return null;
	}

	/**
	 * The fragment must already have a view, or getView returns null and the lookup throws.
	 */
	private static View view(Fragment fragment, int id) {
		return fragment.getView().findViewById(id);
	}

	/**
	 * Sends a lone ACTION_UP at (1, 1) with zero times and no ACTION_DOWN before it; the tests use
	 * it on rating bars to bring up the rate dialog.
	 */
	private static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** The dialog fragment shown under the tag "dialog" by a screen or one of its tabs. */
	private static DialogFragment dialogFragment(FragmentManager manager) {
		// Depth-first search: the tag is looked up in this manager first, then in the child
		// manager of each added fragment in list order. Recursion stops at the first hit. A null
		// fragment list or null entries are passed over, and null comes back when no manager in
		// the tree holds the tag.
		Fragment found = manager.findFragmentByTag("dialog");
		for (int i = 0; found == null && manager.getFragments() != null && i < manager.getFragments().size(); i++)
			if (manager.getFragments().get(i) != null && manager.getFragments().get(i).isAdded())
				found = dialogFragment(manager.getFragments().get(i).getChildFragmentManager());
		return (DialogFragment) found;
	}

	/**
	 * The dialog can live in the activity's manager or under any nested fragment. The cast throws
	 * ClassCastException if the fragment's dialog is not an AlertDialog.
	 */
	private static AlertDialog dialog(MainActivity main) throws Exception {
		waitFor(() -> dialogFragment(main.getSupportFragmentManager()) != null);
		return (AlertDialog) dialogFragment(main.getSupportFragmentManager()).getDialog();
	}

	/**
	 * Every index whose item equals state is selected, so with duplicates the last one wins. The
	 * final wait returns only once PREF_STATE holds the state, so later steps see the saved
	 * choice.
	 */
	private static void pickState(Spinner spinner, String state) throws Exception {
		waitFor(() -> spinner.getAdapter() != null);
		for (int i = 0; i < spinner.getAdapter().getCount(); i++)
			if (state.equals(spinner.getAdapter().getItem(i)))
				spinner.setSelection(i);
		waitFor(() -> state.equals(SessionPrefs.getStringPref(app(), "PREF_STATE")));
	}

	/**
	 * Collects texts from the whole window, for messages that may appear outside the fragment
	 * being checked.
	 */
	private static String screen(MainActivity main) {
		return texts(main.getWindow().getDecorView());
	}

	@Test
	public void nearbyOutletsFollowCategoryAndStateFilter() throws Exception {
		MainActivity main = aina();
		// Drawer entry 1 is cast to the outlet list.
		OutletListFragment outlets = (OutletListFragment) drawer(main, 1);
		ListView rows = (ListView) view(outlets, R.id.lvOutlet);
		waitFor(() -> texts(rows).contains("Gadget Hub Mid Valley"));
		assertTrue(texts(rows).contains("Kopi Corner Bukit Bintang"));
		assertTrue(texts(rows).contains("Nasi Lemak House"));
		assertFalse("Penang is beyond 20 km", texts(rows).contains("Star Karaoke Gurney"));

		shadowOf(main).clickMenuItem(R.id.action_filter);
		waitFor(() -> shown(main) instanceof CategoryFilterFragment);
		CategoryFilterFragment filter = (CategoryFilterFragment) shown(main);
		ListView categories = (ListView) view(filter, R.id.lvCategory);
		waitFor(() -> texts(categories).contains("Food & Beverage"));
		// Ticks the checkbox on each visible row that shows Food & Beverage.
		for (int i = 0; i < categories.getChildCount(); i++)
			if (texts(categories.getChildAt(i)).contains("Food & Beverage"))
				categories.getChildAt(i).findViewById(R.id.chkCategory).performClick();
		pickState((Spinner) view(filter, R.id.spState), "Kuala Lumpur");
		// The stored category list is compared as its toString form.
		assertEquals("[2, 3]", SessionPrefs.getStringListPref(app(), "PREF_OUTLET_CATEGORY").toString());

		// Going back leaves the filter screen; onRefresh then reloads the list using the saved
		// filter.
		main.onBackPressed();
		outlets.onRefresh();
		// Both conditions are waited on together, so the check passes only after the reload has
		// replaced the rows.
		waitFor(() -> !texts(rows).contains("Kopi Corner") && texts(rows).contains("Gadget Hub Mid Valley"));
		assertFalse("Selangor is filtered out", texts(rows).contains("Nasi Lemak House"));
	}

	@Test
	public void outletDetailShowsInfoCallsDirectionsPhotosEvouchersAndComments() throws Exception {
		MainActivity main = aina();
		OutletListFragment outlets = (OutletListFragment) drawer(main, 1);
		clickRow((ListView) view(outlets, R.id.lvOutlet), "Kopi Corner Bukit Bintang");
		waitFor(() -> shown(main) instanceof OutletDetailFragment);
		OutletDetailFragment detail = (OutletDetailFragment) shown(main);

		OutletDetailsFragment info = child(detail, OutletDetailsFragment.class);
		waitFor(() -> texts(info.getView()).contains("Local coffee and kaya toast since 1998."));
		String shown = texts(info.getView());
		assertTrue(shown, shown.contains("08:00") && shown.contains("22:00") && shown.contains("Food & Beverage"));
		// Weekday names appear one per line, starting from Sunday.
		assertTrue(shown, shown.contains("Sun\nMon\nTue\nWed\nThu\nFri\nSat\n"));
		assertTrue(shown.contains("12 Jalan Bukit Bintang"));

		// The office text and the phone icon each start an intent. Each is read with
		// getNextStartedActivity right after its click, so intents cannot be mixed up.
		view(info, R.id.tvContactOfficeText).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:0321410001", call.getDataString());
		view(info, R.id.ivPhoneContact).performClick();
		assertEquals("tel:60123000101", shadowOf(main).getNextStartedActivity().getDataString());
		view(info, R.id.ivMap).performClick();
		Intent map = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// saddr is the device fix and daddr the outlet. Both read 3.1466,101.7108 because
		// atBukitBintang placed the device at the outlet's coordinates.
		assertTrue(map.getDataString(), map.getDataString().endsWith("saddr=3.1466,101.7108&daddr=3.1466,101.7108"));

		OutletPhotoFragment photos = child(detail, OutletPhotoFragment.class);
		GridView grid = (GridView) view(photos, R.id.gvPromotionPhoto);
		waitFor(() -> grid.getAdapter().getCount() == 2);
		pullAndTouch(photos, grid);
		// The grid holds 2 photos again after the pull, not 4, so the reload does not add the
		// photos a second time.
		waitFor(() -> grid.getAdapter().getCount() == 2);

		ViewPager pager = (ViewPager) view(detail, R.id.pager);
		// Pager index 2 holds the e-voucher page and index 3 the comment page, as the child
		// lookups that follow show.
		pager.setCurrentItem(2);
		PromotionEvoucherFragment evouchers = child(detail, PromotionEvoucherFragment.class);
		waitFor(() -> texts(evouchers.getView()).contains("Free Kopi"));
		pullAndTouch(evouchers, (ListView) view(evouchers, R.id.lvEvoucher));
		waitFor(() -> texts(evouchers.getView()).contains("Free Kopi"));

		pager.setCurrentItem(3);
		OutletCommentFragment comments = child(detail, OutletCommentFragment.class);
		waitFor(() -> texts(comments.getView()).contains("Best kopi in town."));
		((EditText) view(comments, R.id.edtComment)).setText("Kaya toast is great");
		view(comments, R.id.btnSend).performClick();
		// An emptied input box is the sign that the send went through.
		waitFor(() -> ((EditText) view(comments, R.id.edtComment)).getText().length() == 0);
		ListView rows = (ListView) view(comments, R.id.lvComment);
		waitFor(() -> texts(rows).contains("Kaya toast is great"));
		// A touch arrives on the first row while the refresh is still loading; both the new and
		// the existing comment must still show afterwards.
		comments.onRefresh();
		View row = rows.getChildAt(0);
		rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, row.getTop() + 1, 0));
		rows.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, row.getTop() + 1, 0));
		waitFor(() -> texts(comments.getView()).contains("Kaya toast is great")
				&& texts(comments.getView()).contains("Best kopi in town."));
	}

	@Test
	public void ratingAnOutletShowsTheNewAverage() throws Exception {
		MainActivity main = aina();
		OutletListFragment outlets = (OutletListFragment) drawer(main, 1);
		clickRow((ListView) view(outlets, R.id.lvOutlet), "Kopi Corner Bukit Bintang");
		waitFor(() -> shown(main) instanceof OutletDetailFragment);
		OutletDetailsFragment info = child(shown(main), OutletDetailsFragment.class);
		waitFor(() -> texts(info.getView()).contains("You have not rated yet"));
		RatingBar average = (RatingBar) view(info, R.id.ratingBar);
		// The average starts at 4.0 from the fixture before this user has rated.
		assertEquals(4.0f, average.getRating(), 0.01f);

		// Tapping the rating bar opens the rate dialog through the "dialog" tag lookup.
		tap(average);
		AlertDialog rate = dialog(main);
		((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> texts(info.getView()).contains("You rated 2.0 stars"));
		assertEquals("(4 + 2) / 2", 3.0f, average.getRating(), 0.01f);
	}

	@Test
	public void searchWithSpacesFindsOutletsAndPromotionsAndOpensOne() throws Exception {
		MainActivity main = aina();
		drawer(main, 1);
		shadowOf(main).clickMenuItem(R.id.action_search);
		waitFor(() -> shown(main) instanceof GeneralSearchFragment);
		GeneralSearchFragment search = (GeneralSearchFragment) shown(main);
		ListView results = (ListView) view(search, R.id.lvSearch);

		((EditText) view(search, R.id.edtSearch)).setText("Free 1");
		// "Free 1" matches the promotion's name but not the outlet's.
		waitFor(() -> texts(results).contains("Buy 1 Free 1 Kopi"));
		assertFalse(texts(results).contains("Kopi Corner"));

		((EditText) view(search, R.id.edtSearch)).setText("kopi corner");
		// Lower-case input still finds the outlet, so the match ignores letter case.
		clickRow(results, "Kopi Corner Bukit Bintang");
		assertFalse(texts(results).contains("Buy 1 Free 1 Kopi"));
		waitFor(() -> shown(main) instanceof OutletDetailFragment);
		OutletDetailsFragment info = child(shown(main), OutletDetailsFragment.class);
		waitFor(() -> texts(info.getView()).contains("Local coffee and kaya toast since 1998."));
	}

	@Test
	public void outletsWithoutAPhotoAreListedAndFound() throws Exception {
		// Outlets 101 and 102 get an empty image before login, so the first list load already sees
		// them without photos.
		serverRow("outlets", "id", "101").put("image", "");
		serverRow("outlets", "id", "102").put("image", "");
		MainActivity main = aina();
		OutletListFragment outlets = (OutletListFragment) drawer(main, 1);
		ListView rows = (ListView) view(outlets, R.id.lvOutlet);
		waitFor(() -> texts(rows).contains("Gadget Hub Mid Valley"));
		assertTrue("promoted", texts(rows).contains("Kopi Corner Bukit Bintang"));
		assertTrue(texts(rows).contains("Nasi Lemak House"));

		shadowOf(main).clickMenuItem(R.id.action_search);
		waitFor(() -> shown(main) instanceof GeneralSearchFragment);
		GeneralSearchFragment search = (GeneralSearchFragment) shown(main);
		((EditText) view(search, R.id.edtSearch)).setText("kopi corner");
		waitFor(() -> texts(view(search, R.id.lvSearch)).contains("Kopi Corner Bukit Bintang"));
	}

	@Test
	public void anUnreadableSearchReplyLetsTheUserSearchAgain() throws Exception {
		// Adds a promotion with an empty image that the search in this test matches.
		server.table("promotions").add(new JSONObject().put("id", "299").put("name", "Teh Tarik Week")
				.put("start_date", "2026-01-01").put("end_date", "2030-12-31").put("image", ""));
		MainActivity main = aina();
		drawer(main, 1);
		shadowOf(main).clickMenuItem(R.id.action_search);
		waitFor(() -> shown(main) instanceof GeneralSearchFragment);
		GeneralSearchFragment search = (GeneralSearchFragment) shown(main);
		((EditText) view(search, R.id.edtSearch)).setText("Teh Tarik");
		// Once the reply is handled, the search button shows again and the loading spinner is
		// gone.
		waitFor(() -> view(search, R.id.ibSearch).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, view(search, R.id.pbLoading).getVisibility());
	}

	@Test
	public void outletFilterOpensWithAStateSavedInAnotherLanguage() throws Exception {
		MainActivity main = aina();
		// A stored state name that is not among the spinner's items.
		SessionPrefs.putStringPref(app(), "PREF_STATE", "吉隆坡");
		drawer(main, 1);
		shadowOf(main).clickMenuItem(R.id.action_filter);
		waitFor(() -> shown(main) instanceof CategoryFilterFragment);
		CategoryFilterFragment filter = (CategoryFilterFragment) shown(main);
		ListView categories = (ListView) view(filter, R.id.lvCategory);
		waitFor(() -> texts(categories).contains("Food & Beverage"));
		Spinner state = (Spinner) view(filter, R.id.spState);
		// The spinner falls back to "All States" when the stored name is not among its items.
		assertEquals("All States", state.getSelectedItem());
		assertTrue("the state shown is cut off", state.getHeight() >= state.getSelectedView().getHeight());
	}

	@Test
	public void eventsFollowTheStateFilter() throws Exception {
		MainActivity main = aina();
		// Drawer entry 2 is cast to the event list.
		EventListFragment events = (EventListFragment) drawer(main, 2);
		ListView rows = (ListView) view(events, R.id.lvEvent);
		waitFor(() -> texts(rows).contains("Kopi Tasting Night") && texts(rows).contains("Gurney Karaoke Contest"));

		// a state saved under its name in another language is not in the list
		SessionPrefs.putStringPref(app(), "PREF_STATE", "吉隆坡");
		shadowOf(main).clickMenuItem(R.id.action_filter);
		waitFor(() -> shown(main) instanceof EventFilterFragment);
		Spinner state = (Spinner) view(shown(main), R.id.spState);
		waitFor(() -> state.getSelectedView() != null);
		assertTrue("the state shown is cut off", state.getHeight() >= state.getSelectedView().getHeight());
		// Choosing Penang removes the Kuala Lumpur event and keeps the Penang one after refresh.
		pickState(state, "Penang");
		main.onBackPressed();
		events.onRefresh();
		waitFor(() -> !texts(rows).contains("Kopi Tasting Night") && texts(rows).contains("Gurney Karaoke Contest"));
	}

	/**
	 * Opens the event pager through the event list row; tests that call this must already be
	 * logged in and located.
	 */
	private static EventPagerFragment openKopiTasting(MainActivity main) throws Exception {
		EventListFragment events = (EventListFragment) drawer(main, 2);
		clickRow((ListView) view(events, R.id.lvEvent), "Kopi Tasting Night");
		waitFor(() -> shown(main) instanceof EventPagerFragment);
		return (EventPagerFragment) shown(main);
	}

	@Test
	public void eventDetailShowsPhotosAndItsOwnComments() throws Exception {
		MainActivity main = aina();
		EventPagerFragment pager = openKopiTasting(main);
		EventDetailsFragment details = child(pager, EventDetailsFragment.class);
		waitFor(() -> texts(details.getView()).contains("Taste five local roasts."));
		// The start time shows in its stored "date hh:mm" form.
		assertTrue(texts(details.getView()).contains("2026-01-10 19:00"));

		EventPhotoFragment photos = child(pager, EventPhotoFragment.class);
		GridView grid = (GridView) view(photos, R.id.gvPromotionPhoto);
		waitFor(() -> grid.getAdapter().getCount() == 1);
		pullAndTouch(photos, grid);
		// One event photo before and after the pull, so the reload does not duplicate it.
		waitFor(() -> grid.getAdapter().getCount() == 1);

		((ViewPager) view(pager, R.id.pager)).setCurrentItem(2);
		EventCommentFragment comments = child(pager, EventCommentFragment.class);
		waitFor(() -> texts(comments.getView()).contains("Can't wait."));
		((EditText) view(comments, R.id.edtComment)).setText("See you there");
		view(comments, R.id.btnSend).performClick();
		waitFor(() -> ((EditText) view(comments, R.id.edtComment)).getText().length() == 0);
		comments.onRefresh();
		waitFor(() -> texts(comments.getView()).contains("See you there")
				&& texts(comments.getView()).contains("Can't wait."));
	}

	@Test
	public void checkInOnceWithACommentAndRateTheEvent() throws Exception {
		MainActivity main = aina();
		EventPagerFragment pager = openKopiTasting(main);
		EventDetailsFragment details = child(pager, EventDetailsFragment.class);
		waitFor(() -> texts(details.getView()).contains("You have not rated yet"));

		view(details, R.id.btnCheckIn).performClick();
		AlertDialog checkIn = dialog(main);
		((EditText) checkIn.findViewById(R.id.edtComment)).setText("Here with friends");
		checkIn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> screen(main).contains("Checked in"));
		// The dialog fragment must be gone before the next check-in opens a new one.
		waitFor(() -> dialogFragment(main.getSupportFragmentManager()) == null);

		((ViewPager) view(pager, R.id.pager)).setCurrentItem(2);
		EventCommentFragment comments = child(pager, EventCommentFragment.class);
		waitFor(() -> texts(comments.getView()).contains("Here with friends"));

		// A second check-in on the same event shows "Unable to post comment" instead of "Checked
		// in".
		view(details, R.id.btnCheckIn).performClick();
		dialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> screen(main).contains("Unable to post comment"));
		waitFor(() -> dialogFragment(main.getSupportFragmentManager()) == null);

		tap(view(details, R.id.ratingBar));
		AlertDialog rate = dialog(main);
		((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3);
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> texts(details.getView()).contains("You rated 3.0 stars"));
		// The event average starts at 5 in the fixture.
		assertEquals("(5 + 3) / 2", 4.0f, ((RatingBar) view(details, R.id.ratingBar)).getRating(), 0.01f);
	}

	/** The event list pages that the app has asked for and not yet had (a cancelled one left out). */
	private static List<String> eventPagesInFlight() {
		// The argument is the path prefix shared by all event page requests.
		return pagesInFlight("/events/retrieve/all/page/");
	}

	@Test
	public void eventPagesLoadOneAtATimeAndASwipeReloadsThem() throws Exception {
		// 23 events, 21 of them without a photo: pages of 10, 10 and 3
		for (int i = 10; i < 31; i++)
			server.table("events").add(new JSONObject().put("id", "9" + i).put("name", "Night Market " + i)
					.put("address", "Jalan Alor, Kuala Lumpur").put("state", "Kuala Lumpur").put("geo_lat", "3.1456")
					.put("geo_lon", "101.7086").put("event_start", "2026-01-10 19:00").put("event_end", "2030-12-31 22:00")
					.put("category", "11").put("image", ""));
		// The loop added 21 events whose ids are "9" plus i, for i from 10 to 30.
		MainActivity main = aina();
		EventListFragment events = (EventListFragment) drawer(main, 2);
		ListView rows = (ListView) view(events, R.id.lvEvent);
		// The first page fills 10 rows.
		waitFor(() -> rows.getCount() == 10 && texts(rows).contains("Night Market 10"));

		// A second stop at the end while page 2 loads asks for no other page
		rows.setSelection(9);
		waitFor(() -> rows.getLastVisiblePosition() == 9);
		// Two idle callbacks at the bottom in a row; only one request for page 2 may result.
		events.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		events.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(Arrays.asList("2"), eventPagesInFlight());
		// A swipe with no filter change reloads page 1 alone; the page still loading is dropped
		events.onRefresh();
		// The refresh leaves page 1 as the only page in flight, with page 2 gone.
		assertEquals(Arrays.asList("1"), eventPagesInFlight());
		waitFor(() -> eventPagesInFlight().isEmpty() && !view(events, R.id.pbLoading).isShown());
		// After the reload the list holds only page 1's 10 rows.
		assertEquals(10, rows.getCount());

		rows.setSelection(9);
		waitFor(() -> rows.getLastVisiblePosition() == 9);
		events.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> rows.getCount() == 20);
		// Position 10 is the first row of page 2.
		assertEquals("Night Market 18", ((EventEntry) rows.getItemAtPosition(10)).getName());

		// Page 3 fails while the key is stale, and is asked for again at the next stop at the bottom
		String key = SessionPrefs.getSecretKey(main);
		SessionPrefs.putStringPref(main, "LOGIN_SECRET_KEY", "stale");
		rows.setSelection(19);
		waitFor(() -> rows.getLastVisiblePosition() == 19);
		events.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The failed page leaves no request open and hides the loading indicator.
		waitFor(() -> eventPagesInFlight().isEmpty() && !view(events, R.id.pbLoading).isShown());
		SessionPrefs.putStringPref(main, "LOGIN_SECRET_KEY", key);
		// With the key restored, the next idle stop at row 19 asks for page 3 again.
		events.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// 10 + 10 + 3 rows once page 3 arrives.
		waitFor(() -> rows.getCount() == 23);
	}

	@Test
	public void pulledEventCommentsTakeATouchWhileLoading() throws Exception {
		MainActivity main = aina();
		EventPagerFragment pager = openKopiTasting(main);
		((ViewPager) view(pager, R.id.pager)).setCurrentItem(2);
		EventCommentFragment comments = child(pager, EventCommentFragment.class);
		waitFor(() -> texts(comments.getView()).contains("Can't wait."));
		ListView list = (ListView) view(comments, R.id.lvComment);
		// A touch puts the window in touch mode before the answer comes, which lays the list out again
		comments.onRefresh();
		list.onTouchModeChanged(true);
		// No rows are laid out while the reply is still pending.
		assertEquals(0, list.getChildCount());
		waitFor(() -> texts(comments.getView()).contains("Can't wait."));
	}
}
