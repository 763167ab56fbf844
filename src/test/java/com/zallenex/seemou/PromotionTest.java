/*
 * Drives the promotion screens of the main activity under Robolectric: the home screen of top
 * picks, the five-tab deals pager with its state filter, a promotion's detail pager with photos,
 * outlets, e-vouchers and comments, and the share action. Each test logs in through the base class
 * and reaches screens through the drawer or by clicking slots and rows. It changes rows of the
 * base class's server tables so that the next pull returns different data. Helpers select pager
 * tabs, pull by calling a page's refresh listener, pick a state in the filter screen, and reduce
 * view texts to the known promotion names so that assertions compare short comma-joined strings.
 */
package com.zallenex.seemou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.zallenex.seemou.activity.MainActivity;
import com.zallenex.seemou.fragment.PromotionFilterFragment;
import com.zallenex.seemou.fragment.OutletCommentFragment;
import com.zallenex.seemou.fragment.OutletDetailFragment;
import com.zallenex.seemou.fragment.PromotionOutletListFragment;
import com.zallenex.seemou.fragment.PhotoGridFragment;
import com.zallenex.seemou.fragment.PhotoViewerFragment;
import com.zallenex.seemou.fragment.PromotionCommentFragment;
import com.zallenex.seemou.fragment.PromotionDetailsFragment;
import com.zallenex.seemou.fragment.PromotionDetailsTabFragment;
import com.zallenex.seemou.fragment.PromotionDetailEvoucherFragment;
import com.zallenex.seemou.fragment.PromotionPagerFragment;
import com.zallenex.seemou.fragment.PromotionDetailPagerFragment;
import com.zallenex.seemou.fragment.TopTenPromotionFragment;
import com.zallenex.seemou.photoview.PhotoView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class PromotionTest extends AppTestBase {

	/**
	 * The four promotion names in the server data. names() keeps only text lines equal to one of
	 * these, so dates, descriptions and labels in a view drop out of every comparison.
	 */
	private static final String[] NAMES = {"Buy 1 Free 1 Kopi", "Nasi Lemak Breakfast Deal", "Gadget Week",
			"Karaoke Happy Hour"};

	/**
	 * With no state chosen, the home screen fills its fixed slots from the server lists and hides
	 * the slots past the end of each list. Each "more" link opens the deals tab that matches its
	 * list. Choosing a state narrows the regional picks.
	 */
	@Test
	public void homeShowsTopPicksForTheRegionAndOpensMore() throws Exception {
		final MainActivity main = loginAs("60123456789", "secret123");
		final TopTenPromotionFragment home = (TopTenPromotionFragment) shown(main);
		final View v = home.getView();
		// Slots are read only once the main layout shows, because the load fills them after the
		// view exists.
		waitFor(() -> v.findViewById(R.id.llMainLayout).isShown());
		// No region chosen yet: both regional picks; the limited and favourite lists fill as many slots as they have
		assertEquals("Buy 1 Free 1 Kopi,Nasi Lemak Breakfast Deal", names(v.findViewById(R.id.rlMagni1), v.findViewById(R.id.rlMagni2)));
		// The subtitle check uses the localized string followed by the end date from the server
		// row, so a change to either the resource or the format fails it.
		assertTrue(texts(v.findViewById(R.id.rlMagni1)).contains(main.getString(R.string.magni_promo_subtitle) + " 2030-12-31"));
		assertEquals("Buy 1 Free 1 Kopi,Nasi Lemak Breakfast Deal,Gadget Week",
				names(v.findViewById(R.id.rlLim1), v.findViewById(R.id.rlLim2), v.findViewById(R.id.rlLim3)));
		// A slot with nothing to show is GONE rather than empty, so a fourth limited promotion has
		// somewhere to appear.
		assertEquals(View.GONE, v.findViewById(R.id.rlLim4).getVisibility());
		assertEquals("Karaoke Happy Hour", names(v.findViewById(R.id.rlFav4)));
		assertEquals(View.GONE, v.findViewById(R.id.rlFav5).getVisibility());
		// A fourth limited promotion on the server shows in the hidden slot after a pull
		serverRow("promotions", "id", "204").getJSONArray("lists").put("limited");
		pull(home);
		// The same slot that was GONE before the pull now shows the added promotion, so a pull
		// rebinds the hidden slots as well as the visible ones.
		waitFor(() -> names(v.findViewById(R.id.rlLim4)).equals("Karaoke Happy Hour"));

		// Limited opens the deals pager on tab 1 and favourites opens it on tab 2. Going back in
		// between returns to the home screen, where the second link can be found.
		click(main, R.id.tvMoreLimited);
		waitFor(() -> shown(main) instanceof PromotionPagerFragment);
		assertEquals(1, pager(shown(main)).getCurrentItem());
		main.onBackPressed();
		click(main, R.id.tvMoreFav);
		waitFor(() -> shown(main) instanceof PromotionPagerFragment);
		assertEquals(2, pager(shown(main)).getCurrentItem());

		chooseState(main, "Kuala Lumpur");
		// Drawer row 0 rebuilds the home screen, so the slots are read from this new instance once
		// its layout shows.
		final TopTenPromotionFragment regional = (TopTenPromotionFragment) drawer(main, 0);
		waitFor(() -> regional.getView() != null && regional.getView().findViewById(R.id.llMainLayout).isShown());
		assertEquals("Buy 1 Free 1 Kopi", names(regional.getView().findViewById(R.id.rlMagni1)));
		// For Kuala Lumpur one regional pick is left, so the second regional slot is hidden.
		assertEquals(View.GONE, regional.getView().findViewById(R.id.rlMagni2).getVisibility());
	}

	/**
	 * The five deals tabs each list their own subset of the four promotions. Choosing a state
	 * keeps the same pager, and each tab shows the narrowed rows only after it is pulled.
	 */
	@Test
	public void dealsTabsFollowTheStateFilter() throws Exception {
		final MainActivity main = loginAs("60123456789", "secret123");
		PromotionPagerFragment deals = (PromotionPagerFragment) drawer(main, 3);
		// Expected names per tab with no state chosen, in tab order: index i is compared with tab
		// i.
		String[] all = {"Buy 1 Free 1 Kopi,Gadget Week", "Buy 1 Free 1 Kopi,Nasi Lemak Breakfast Deal,Gadget Week",
				"Buy 1 Free 1 Kopi,Nasi Lemak Breakfast Deal,Gadget Week,Karaoke Happy Hour",
				"Nasi Lemak Breakfast Deal,Gadget Week,Karaoke Happy Hour", "Buy 1 Free 1 Kopi,Gadget Week,Karaoke Happy Hour"};
		for (int i = 0; i < all.length; i++) {
			assertEquals(all[i], tabNames(deals, i));
		}

		// a state saved under its name in another language is not in the list
		SessionPrefs.putStringPref(main, "PREF_STATE", "吉隆坡");
		chooseState(main, "Penang");
		// Choosing a state also stores its English name under PREF_STATE_EN. Going back lands on
		// the same deals fragment instance, not on a new one.
		assertEquals("Penang", SessionPrefs.getStringPref(main, "PREF_STATE_EN"));
		assertTrue(shown(main) == deals);
		// The open tab keeps its rows until pulled; a pull asks again for the chosen state
		assertEquals(all[4], names(tab(deals, 4).getView()));
		pull(tab(deals, 4));
		// After the pull, tab 4 holds only the promotion it keeps for Penang.
		waitFor(() -> names(tab(deals, 4).getView()).equals("Karaoke Happy Hour"));

		chooseState(main, "Kuala Lumpur");
		// Expected names per tab for Kuala Lumpur. Each tab is pulled before it is read, because
		// choosing a state leaves the rows of tabs that are already loaded unchanged.
		String[] kualaLumpur = {"Buy 1 Free 1 Kopi,Gadget Week", "Buy 1 Free 1 Kopi,Gadget Week",
				"Buy 1 Free 1 Kopi,Gadget Week", "Gadget Week", "Buy 1 Free 1 Kopi,Gadget Week"};
		for (int i = 0; i < kualaLumpur.length; i++) {
			pull(tab(deals, i));
			assertEquals(kualaLumpur[i], tabNames(deals, i));
		}
	}

	/**
	 * When the server refuses signed requests, the home screen swaps its main layout for the
	 * no-result view. A deals tab ends its load with the general JSON error and an empty list.
	 */
	@Test
	public void refusedLoadsShowNoResultOrAnError() throws Exception {
		final MainActivity main = loginAs("60123456789", "secret123");
		final TopTenPromotionFragment home = (TopTenPromotionFragment) shown(main);
		waitFor(() -> home.getView().findViewById(R.id.llMainLayout).isShown());
		// A stale key signs requests that the server refuses
		SessionPrefs.putStringPref(main, "LOGIN_SECRET_KEY", "stale");
		pull(home);
		waitFor(() -> home.getView().findViewById(R.id.rlNoResult).isShown());
		assertTrue(!home.getView().findViewById(R.id.llMainLayout).isShown());

		PromotionPagerFragment deals = (PromotionPagerFragment) drawer(main, 3);
		final Fragment newDeals = tab(deals, 0);
		// The tab's own load ends with the error (the home screen may show the same text before it)
		waitFor(() -> texts(main.getWindow().getDecorView()).contains(main.getString(R.string.error_json_general))
				&& !newDeals.getView().findViewById(R.id.pbLoading).isShown());
		// The list count is checked only after the spinner is gone, so zero means the failed load
		// added nothing, not that loading was still under way.
		assertEquals(0, ((ListView) newDeals.getView().findViewById(R.id.lvPromotion)).getCount());
	}

	/**
	 * The third limited slot opens the plain details screen for Gadget Week. Its share item starts
	 * a chooser that wraps a SEND intent whose text is the promotion's address, built from the app
	 * base URL, the promotion id and a query code.
	 */
	@Test
	public void limitedPickShowsDetailAndSharesLink() throws Exception {
		final MainActivity main = loginAs("60123456789", "secret123");
		final TopTenPromotionFragment home = (TopTenPromotionFragment) shown(main);
		waitFor(() -> home.getView().findViewById(R.id.llMainLayout).isShown());
		click(main, R.id.rlLim3);
		waitFor(() -> shown(main) instanceof PromotionDetailsFragment);
		final View detail = shown(main).getView();
		// The e-voucher name arrives in a separate part of the detail, so the test waits for it
		// before checking the title and description lines.
		waitFor(() -> texts(detail).contains("Free Screen Protector"));
		assertTrue(texts(detail).contains("Gadget Week\nUp to 30% off accessories."));

		assertTrue(shadowOf(main).clickMenuItem(R.id.action_share));
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(SeemouApp.getBaseUrl() + "promotion/203?code=AINA01", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * The first regional pick opens the detail pager, and the test walks its tabs: details at 0,
	 * photos at 1, outlets at 2, e-vouchers at 3 and comments at 4. A comment posted from the
	 * outlet screen then shows on the promotion's comment tab, and paging that tab leaves the
	 * single page unchanged.
	 */
	@Test
	public void magniPickShowsTabsPhotosAndComments() throws Exception {
		final MainActivity main = loginAs("60123456789", "secret123");
		final TopTenPromotionFragment home = (TopTenPromotionFragment) shown(main);
		waitFor(() -> home.getView().findViewById(R.id.llMainLayout).isShown());
		click(main, R.id.rlMagni1);
		waitFor(() -> shown(main) instanceof PromotionDetailPagerFragment);
		final Fragment promo = shown(main);

		waitFor(() -> texts(tab(promo, 0).getView()).contains("Every second cup of kopi is on us."));
		assertTrue(tab(promo, 0) instanceof PromotionDetailsTabFragment);

		final PhotoGridFragment photos = (PhotoGridFragment) tab(promo, 1);
		final AdapterView<?> grid = (AdapterView<?>) photos.getView().findViewById(R.id.gvPromotionPhoto);
		// Both the adapter count and the child count must reach 2 so that getChildAt(1) exists for
		// the click.
		waitFor(() -> grid.getCount() == 2 && grid.getChildCount() == 2);
		grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof PhotoViewerFragment);
		// The viewer's pager is the first child of the root view of the fragment in
		// android.R.id.content, which sits above the main container.
		final ViewPager viewer = (ViewPager) ((ViewGroup) main.getSupportFragmentManager().findFragmentById(android.R.id.content).getView()).getChildAt(0);
		// The viewer opens on the photo that was clicked: index 1 of the 2 photos.
		assertEquals(1, viewer.getCurrentItem());
		assertEquals(2, viewer.getAdapter().getCount());
		waitFor(() -> viewer.findViewById(R.id.photoView) instanceof PhotoView);
		// Back closes the viewer. The grid is then pulled with a touch during the load and must
		// come back with its 2 photos.
		main.onBackPressed();
		pullAndTouch(photos, (AbsListView) grid);
		waitFor(() -> grid.getCount() == 2);

		waitFor(() -> texts(tab(promo, 3).getView()).contains("Free Kopi"));
		assertTrue(tab(promo, 3) instanceof PromotionDetailEvoucherFragment);
		pullAndTouch(tab(promo, 3), (ListView) tab(promo, 3).getView().findViewById(R.id.lvEvoucher));
		waitFor(() -> texts(tab(promo, 3).getView()).contains("Free Kopi"));

		// A comment posted on the promotion's outlet shows first on the promotion's comment tab
		final ListView outlets = (ListView) tab(promo, 2).getView().findViewById(R.id.lvOutlet);
		assertTrue(tab(promo, 2) instanceof PromotionOutletListFragment);
		// The promotion has one outlet, so exactly one row is laid out before it is clicked.
		waitFor(() -> outlets.getChildCount() == 1);
		assertTrue(texts(outlets).contains("Kopi Corner Bukit Bintang"));
		outlets.performItemClick(outlets.getChildAt(0), 0, outlets.getItemIdAtPosition(0));
		waitFor(() -> shown(main) instanceof OutletDetailFragment);
		final Fragment outlet = shown(main);
		// The outlet detail pager keeps its comments on tab 3, and the existing comment must show
		// before a new one is typed.
		final OutletCommentFragment outletComments = (OutletCommentFragment) tab(outlet, 3);
		waitFor(() -> texts(outletComments.getView()).contains("Best kopi in town."));
		((EditText) outletComments.getView().findViewById(R.id.edtComment)).setText("Kopi was great");
		outletComments.getView().findViewById(R.id.btnSend).performClick();
		waitFor(() -> texts(outletComments.getView()).contains("Kopi was great"));
		main.onBackPressed();

		final PromotionCommentFragment comments = (PromotionCommentFragment) tab(promo, 4);
		final ListView commentList = (ListView) comments.getView().findViewById(R.id.lvComment);
		// The list holds two rows: the comment just posted first, with its author line, and the
		// older outlet comment last.
		waitFor(() -> commentList.getChildCount() == 2);
		String firstPage = texts(commentList);
		assertTrue(firstPage, firstPage.startsWith("Aina Rahman\nKopi was great\n") && firstPage.endsWith("Best kopi in town.\n"));
		// A scroll that stops at the end of the list adds the next page below (none here); a pull reads the first again
		scroll(commentList);
		// With no second page, the stop at the end ends its load without adding rows, so the text
		// stays equal to the first page.
		waitFor(() -> !comments.getView().findViewById(R.id.pbLoading).isShown());
		assertEquals(firstPage, texts(commentList));
		pull(comments);
		waitFor(() -> commentList.getChildCount() == 2);
		assertEquals(firstPage, texts(commentList));
	}

	/**
	 * Every deals tab keeps its rows across a pull that is touched while loading. A rebound row
	 * drops a promotion image that is gone from the server. The comment tab asks for each page
	 * once, and it asks again after a page fails.
	 */
	@Test
	public void pulledDealsTabsRedrawAndCommentsPageOnAfterAPull() throws Exception {
		final MainActivity main = loginAs("60123456789", "secret123");
		PromotionPagerFragment deals = (PromotionPagerFragment) drawer(main, 3);
		// Every tab takes a touch while its pull is loading, then shows its rows again
		for (int i = 0; i < 5; i++) {
			final String names = tabNames(deals, i);
			final ListView list = (ListView) tab(deals, i).getView().findViewById(R.id.lvPromotion);
			pullAndTouch(tab(deals, i), list);
			assertEquals(names, tabNames(deals, i));
		}
		// A promotion that lost its image shows the placeholder in the row that showed its image
		final String first = tabNames(deals, 0);
		// The first row's image view is kept so that its drawable can be compared after the pull
		// rebinds the same view.
		final ImageView image = (ImageView) ((ListView) tab(deals, 0).getView().findViewById(R.id.lvPromotion)).getChildAt(0)
				.findViewById(R.id.ivLeftImage);
		waitFor(() -> image.getDrawable() != null);
		final Drawable promoImage = image.getDrawable();
		// Emptying promotion 201's image makes the row that showed that image show a different
		// drawable after the pull.
		serverRow("promotions", "id", "201").put("image", "");
		pull(tab(deals, 0));
		assertEquals(first, tabNames(deals, 0));
		final ImageView reused = (ImageView) ((ListView) tab(deals, 0).getView().findViewById(R.id.lvPromotion)).getChildAt(0)
				.findViewById(R.id.ivLeftImage);
		waitFor(() -> reused.getDrawable() != null && reused.getDrawable() != promoImage);

		// 21 comments, in pages of 10, 10 and 1: a pull reads page 1 again, and a stop at the end asks
		// for page 2, once however often it stops while page 2 loads
		for (int i = 0; i < 20; i++) {
			// Adds twenty comments on outlet 101 with ids "790" to "7919", each created a day
			// later than the one before. With the outlet's existing comment they make 21.
			server.table("comments").add(new JSONObject().put("id", "79" + i).put("outlet_id", "101").put("user_id", "1")
					.put("content", "Comment " + i).put("created_at", "2026-02-" + (10 + i) + " 09:00:00").put("checkin", false));
		}
		final TopTenPromotionFragment home = (TopTenPromotionFragment) drawer(main, 0);
		waitFor(() -> home.getView() != null && home.getView().findViewById(R.id.llMainLayout).isShown());
		click(main, R.id.rlMagni1);
		waitFor(() -> shown(main) instanceof PromotionDetailPagerFragment);
		final PromotionCommentFragment comments = (PromotionCommentFragment) tab(shown(main), 4);
		final ListView commentList = (ListView) comments.getView().findViewById(R.id.lvComment);
		// The first page holds 10 rows, and the spinner must be gone before the list is pulled.
		waitFor(() -> commentList.getCount() == 10 && !comments.getView().findViewById(R.id.pbLoading).isShown());
		pullAndTouch(comments, commentList);
		waitFor(() -> commentList.getCount() == 10 && !comments.getView().findViewById(R.id.pbLoading).isShown());
		// Selecting row 9 puts the last visible row at the end of page 1. Two idle stops in a row
		// must leave page 2 in flight only once.
		commentList.setSelection(9);
		waitFor(() -> commentList.getLastVisiblePosition() == 9);
		comments.onScrollStateChanged(commentList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		comments.onScrollStateChanged(commentList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(Arrays.asList("2"), commentPagesInFlight());
		// A pull while page 2 loads reads page 1 alone
		pull(comments);
		waitFor(() -> commentPagesInFlight().isEmpty() && !comments.getView().findViewById(R.id.pbLoading).isShown());
		// The pull drops page 2 from flight and leaves only page 1's 10 rows.
		assertEquals(10, commentList.getCount());

		// Page 2 fails while the key is stale, and is asked for again at the next stop at the end
		String key = SessionPrefs.getSecretKey(main);
		SessionPrefs.putStringPref(main, "LOGIN_SECRET_KEY", "stale");
		commentList.setSelection(9);
		waitFor(() -> commentList.getLastVisiblePosition() == 9);
		comments.onScrollStateChanged(commentList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> commentPagesInFlight().isEmpty() && !comments.getView().findViewById(R.id.pbLoading).isShown());
		// The key is restored before the next stop, so that stop asks for page 2 again and brings
		// the list to 20.
		SessionPrefs.putStringPref(main, "LOGIN_SECRET_KEY", key);
		comments.onScrollStateChanged(commentList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> commentList.getCount() == 20);
		// Row 19 is the last row of page 2. The text of the last laid-out child is read once it is
		// the last visible row.
		commentList.setSelection(19);
		waitFor(() -> commentList.getLastVisiblePosition() == 19);
		assertTrue(texts(commentList.getChildAt(commentList.getChildCount() - 1)).contains("Comment 1"));
	}

	/** The comment pages that the app has asked for and not yet had (a cancelled one left out). */
	private static List<String> commentPagesInFlight() {
		// The path segment picks out comment page requests. pagesInFlight gives page numbers as
		// strings, as in the list holding "2" above.
		return pagesInFlight("/outlets/comment/page/");
	}

	/**
	 * The fragment in the activity's main container, which is the screen on top.
	 */
	private static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	private static ViewPager pager(Fragment fragment) {
		return (ViewPager) fragment.getView().findViewById(R.id.pager);
	}

	/** The page of a pager screen at the given tab, as its adapter holds it. */
	private static Fragment tab(Fragment pagerScreen, int position) throws Exception {
		final ViewPager pager = pager(pagerScreen);
		pager.setCurrentItem(position);
		waitFor(() -> true);
		Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
		pager.getAdapter().finishUpdate(pager);
		return page;
	}

	/** Shows a tab of the deals pager and returns the names its list shows once loaded. */
	private static String tabNames(Fragment deals, final int position) throws Exception {
		final Fragment page = tab(deals, position);
		final ListView list = (ListView) page.getView().findViewById(R.id.lvPromotion);
		// The wait needs at least one row and needs every row laid out as a child with the spinner
		// hidden, so names() reads all the rows and not part of them.
		waitFor(() -> list.getCount() > 0 && list.getChildCount() == list.getCount()
				&& !page.getView().findViewById(R.id.pbLoading).isShown());
		return names(list);
	}

	/** Drags the list upwards with a finger and lets go. */
	private static void scroll(View list) throws Exception {
		// The finger goes down at the centre and moves 100 pixels up over 100 ms before lifting.
		// This drags the content so that the list reports its scroll states.
		long now = android.os.SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		float y = list.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y - 100, 0));
		waitFor(() -> true);
	}

	private static void pull(Fragment page) throws Exception {
		((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
		waitFor(() -> true);
	}

	/** Opens the state filter from the deals screen (row 3 when not on it), picks a state and goes back. */
	private static void chooseState(final MainActivity main, String state) throws Exception {
		// Only the deals screen, drawer row 3, offers the filter menu item, so the helper moves
		// there first.
		if (!(shown(main) instanceof PromotionPagerFragment)) {
			drawer(main, 3);
		}
		assertTrue(shadowOf(main).clickMenuItem(R.id.action_filter));
		waitFor(() -> shown(main) instanceof PromotionFilterFragment);
		Spinner states = (Spinner) shown(main).getView().findViewById(R.id.spState);
		waitFor(() -> states.getSelectedView() != null);
		assertTrue("the state shown is cut off", states.getHeight() >= states.getSelectedView().getHeight());
		// Selects by matching the text. A state that is not in the list leaves the selection as it
		// was, and the wait below then holds until PREF_STATE matches.
		for (int i = 0; i < states.getCount(); i++) {
			if (states.getItemAtPosition(i).equals(state)) {
				states.setSelection(i);
			}
		}
		// The filter stores PREF_STATE when a state is selected. Waiting for it makes sure the
		// choice is saved before back is pressed.
		waitFor(() -> SessionPrefs.getStringPref(main, "PREF_STATE").equals(state));
		main.onBackPressed();
		waitFor(() -> !(shown(main) instanceof PromotionFilterFragment));
	}

	/** The promotion names (of the data file's four) that the views show, in the order shown. */
	private static String names(Object... views) {
		// The texts of all the views are joined first, so the order follows the views as they are
		// passed in.
		StringBuilder all = new StringBuilder();
		for (Object view : views) {
			all.append(texts((View) view));
		}
		StringBuilder out = new StringBuilder();
		// Keeps each line that equals a known name, in line order, and a name shown twice counts
		// twice. For example, lines "Gadget Week", a date, then "Karaoke Happy Hour" give "Gadget
		// Week,Karaoke Happy Hour".
		for (String line : all.toString().split("\n")) {
			for (String name : NAMES) {
				if (line.equals(name)) {
					out.append(out.length() > 0 ? "," : "").append(name);
				}
			}
		}
		return out.toString();
	}
}
