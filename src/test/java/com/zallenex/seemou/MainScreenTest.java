/*
 * Drives the logged-in main screen under Robolectric: the drawer's header, rows and the screens
 * they open, name and language changes that show once the drawer is reopened, the rate prompt
 * after a redeem, the inbox's read marks, deletion and paging, and push notifications. Every test
 * logs in with loginAs, the push test only after its first notification. Each test then polls with
 * waitFor until asynchronous results show. Helpers find screens by fragment tag ("dialog",
 * "EDIT_PROFILE") or by the R.id.container slot, and openDrawer and toEnd force the drawing and
 * layout the checks rely on.
 */
package com.zallenex.seemou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.zallenex.seemou.activity.GCMIntentService;
import com.zallenex.seemou.activity.LoginEmailActivity;
import com.zallenex.seemou.activity.MainActivity;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.InboxMessage;
import com.zallenex.seemou.fragment.EventListFragment;
import com.zallenex.seemou.fragment.InboxFragment;
import com.zallenex.seemou.fragment.SettingsFragment;
import com.zallenex.seemou.fragment.OutletDetailFragment;
import com.zallenex.seemou.fragment.OutletListFragment;
import com.zallenex.seemou.fragment.OwnQrFragment;
import com.zallenex.seemou.fragment.PromotionPagerFragment;
import com.zallenex.seemou.fragment.RewardListFragment;
import com.zallenex.seemou.fragment.TopTenPromotionFragment;
import com.zallenex.seemou.fragment.UserProfileFragment;
import com.zallenex.seemou.fragment.WalletPagerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

// A tall screen, so that the drawer shows all its rows
@Config(qualifiers = "h1000dp")
public class MainScreenTest extends AppTestBase {

	/** A view of the drawer's header, whose ids other screens use too. */
	private static TextView text(MainActivity main, int id) {
		// Scoping the lookup to navigation_drawer keeps it from matching a view with the same id
		// elsewhere in the window.
		return (TextView) main.findViewById(R.id.navigation_drawer).findViewById(id);
	}

	/**
	 * Opens the drawer as the action bar's home button does, once the last row's tap has closed it.
	 * The drawer slides as it is drawn, which Robolectric does not do by itself.
	 */
	private static void openDrawer(MainActivity main) throws Exception {
		final DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		final View decor = main.getWindow().getDecorView();
		// An off-screen bitmap the size of the decor view; each poll draws into it so the drawer's
		// slide can advance.
		final Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		// First wait until the close started by the previous row tap has finished, so the home tap
		// starts from a fully closed drawer.
		waitFor(() -> {
			decor.draw(canvas);
			return !layout.isDrawerOpen(GravityCompat.START);
		});
		// clickMenuItem passes the home id to the activity's menu item handling, the same route
		// the action bar toggle takes.
		shadowOf(main).clickMenuItem(android.R.id.home);
		// Keeps drawing until the start-edge drawer reports open.
		waitFor(() -> {
			decor.draw(canvas);
			return layout.isDrawerOpen(GravityCompat.START);
		});
	}

	private static View shown(MainActivity main, String tag) {
		// Throws NullPointerException if no fragment has the tag, so callers first wait for the
		// tag to appear.
		return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	private static Dialog dialog(MainActivity main) {
		// The language picker and the rate prompt are both DialogFragments added under the
		// "dialog" tag; this returns the Dialog each one shows.
		return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
	}

	/** The unread badge of the inbox row (row 6) of the drawer. */
	private static TextView inboxBadge(MainActivity main) {
		ListView rows = (ListView) main.findViewById(R.id.naviListView);
		// getChildAt counts laid-out child views, not adapter positions, so index 6 is the inbox
		// row only while the list sits at its top; the tall-screen qualifier keeps every row laid
		// out.
		return (TextView) rows.getChildAt(6).findViewById(R.id.tvInboxCount);
	}

	@Test
	public void drawerShowsUserAndOpensEveryRow() throws Exception {
		final MainActivity main = loginAs("60123456789", "secret123");
		// The header fills in after login, so its text is polled rather than read at once.
		waitFor(() -> text(main, R.id.tvPoints).getText().toString().equals("250 CV"));
		assertEquals("Aina", text(main, R.id.tvName).getText().toString());
		// The badge stays hidden until an unread count arrives; the count of 1 matches the single
		// "new" message the inbox tests see.
		waitFor(() -> inboxBadge(main).getVisibility() == View.VISIBLE);
		assertEquals("1", inboxBadge(main).getText().toString());
		final ImageView avatar = (ImageView) main.findViewById(R.id.navigation_drawer).findViewById(R.id.ivAvatar);
		// A Picasso drawable class shows the avatar was set through the Picasso loader, not just
		// that some drawable is on the view.
		waitFor(() -> avatar.getDrawable() != null && avatar.getDrawable().getClass().getName().contains("Picasso"));

		// Indexed by drawer row: entry i is the fragment class that row i must open, so a change
		// to the drawer's row order needs the same change here.
		Class<?>[] screens = { TopTenPromotionFragment.class, OutletListFragment.class, EventListFragment.class,
				PromotionPagerFragment.class, RewardListFragment.class, WalletPagerFragment.class, InboxFragment.class,
				UserProfileFragment.class, OwnQrFragment.class, SettingsFragment.class };
		for (int row = 0; row < screens.length; row++) {
			// Compares exact classes, so a subclass of the expected fragment would fail.
			assertEquals(screens[row], drawer(main, row).getClass());
		}
	}

	@Test
	public void drawerFollowsNameAndLanguageChanges() throws Exception {
		final MainActivity main = loginAs("60123456789", "secret123");
		waitFor(() -> text(main, R.id.tvName).getText().toString().equals("Aina"));

		// Row 7 is the profile screen, per the row order checked in the test above.
		final Fragment profile = drawer(main, 7);
		waitFor(() -> profile.getView() != null);
		profile.getView().findViewById(R.id.btnEditProfile).performClick();
		// The edit screen is added under the "EDIT_PROFILE" tag, which shown uses below.
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("EDIT_PROFILE") != null);
		((EditText) shown(main, "EDIT_PROFILE").findViewById(R.id.etFirstName)).setText("Nur Aina");
		shown(main, "EDIT_PROFILE").findViewById(R.id.btnUpdateDetails).performClick();
		// The success text anywhere in the window marks the update's answer as handled.
		waitFor(() -> texts(main.getWindow().getDecorView()).contains(main.getString(R.string.success_json_update_details)));
		// The header still shows the old name, because it is only refreshed when the drawer is
		// opened again.
		assertEquals("Aina", text(main, R.id.tvName).getText().toString());
		// openDrawer first waits out the close that the profile row's tap started.
		openDrawer(main);
		waitFor(() -> text(main, R.id.tvName).getText().toString().equals("Nur Aina"));

		// Row 9 is the settings screen.
		final Fragment settings = drawer(main, 9);
		waitFor(() -> settings.getView() != null);
		settings.getView().findViewById(R.id.rlLanguage).performClick();
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
		// Picking Mandarin changes the app language while the drawer rows keep their English
		// labels.
		dialog(main).findViewById(R.id.rd_mandarin).performClick();
		final ListView rows = (ListView) main.findViewById(R.id.naviListView);
		// Before the drawer is reopened, its first row still reads Home.
		assertTrue(texts(rows).startsWith("Home\n"));
		openDrawer(main);
		// After reopening, the first row shows the Chinese label, so the row labels are rebuilt
		// when the drawer opens.
		waitFor(() -> texts(rows).startsWith("首页\n"));
	}

	/** The user redeems a wallet e-voucher at an outlet's counter, as the wallet screen sends it. */
	private static void redeem(String code, String evoucherId, String serial) throws Exception {
		// Read from the session, so a login must come before this call.
		String userId = app().getLoginUserId();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("code", code);
		params.put("user_id", userId);
		params.put("evoucher_id", evoucherId);
		params.put("qr_data", serial);
		// The token is SessionPrefs.hmacSha256 over code, e-voucher id, serial and user id joined
		// in that order, keyed by the stored secret key.
		params.put("token", SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(app()), code + evoucherId + serial + userId));
		final List<Object> answers = new ArrayList<Object>();
		// Sent through the app's own request queue; the answer and any error go into the same
		// list, so the wait below ends either way.
		app().addRequest(new JsonObjectRequest(ApiV1Endpoints.redeemEvoucherCodeUrl(), new JSONObject(params),
				answer -> answers.add(answer), error -> answers.add(error)));
		waitFor(() -> !answers.isEmpty());
		// An error in the list fails the test with that error's text as the message.
		assertTrue(String.valueOf(answers), answers.get(0) instanceof JSONObject);
	}

	/** Comes back to the app, which checks the redeem status, and taps Home; returns the rate prompt. */
	private static AlertDialog reopenHome() throws Exception {
		// A fresh MainActivity stands for coming back to the app, instead of reusing the logged-in
		// one.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The prompt is only looked for once the redeem status check has set REDEEM_STATUS in the
		// preferences.
		waitFor(() -> SessionPrefs.getBooleanPref(main, "REDEEM_STATUS"));
		// Tapping row 0 is what brings up the prompt; the returned fragment is not needed.
		drawer(main, 0);
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
		return (AlertDialog) dialog(main);
	}

	@Test
	public void redeemAtOutletPromptsToRateOrComment() throws Exception {
		loginAs("60123456789", "secret123");
		// Redeems e-voucher 301 with code 1011 and serial EV301-000901; the prompt later names the
		// outlet tied to that voucher.
		redeem("1011", "301", "EV301-000901");

		AlertDialog prompt = reopenHome();
		final MainActivity home = (MainActivity) prompt.getOwnerActivity();
		// Expects the outlet's name on one line, followed by the ask_rate_comment text.
		assertTrue(texts(prompt.getWindow().getDecorView()).contains("Kopi Corner Bukit Bintang\n" + home.getString(R.string.ask_rate_comment)));
		// The positive button opens the outlet's detail screen.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OutletDetailFragment);
		Fragment outlet = home.getSupportFragmentManager().findFragmentById(R.id.container);
		// After the positive button, the outlet pager is on its first page.
		assertEquals(0, ((ViewPager) outlet.getView().findViewById(R.id.pager)).getCurrentItem());
		// The prompt is asked once for each redeem status check
		drawer(home, 0);
		// No new dialog, since this Home tap comes without a fresh redeem status check.
		assertNull(home.getSupportFragmentManager().findFragmentByTag("dialog"));

		prompt = reopenHome();
		final MainActivity again = (MainActivity) prompt.getOwnerActivity();
		// The neutral button opens the same outlet detail, but on pager page 3.
		prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		waitFor(() -> again.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OutletDetailFragment);
		outlet = again.getSupportFragmentManager().findFragmentById(R.id.container);
		assertEquals(3, ((ViewPager) outlet.getView().findViewById(R.id.pager)).getCurrentItem());
	}

	/** Opens the inbox from the drawer and waits for its first page. */
	private static ListView inbox(MainActivity main, int rows) throws Exception {
		// Row 6 of the drawer is the inbox.
		final InboxFragment inbox = (InboxFragment) drawer(main, 6);
		waitFor(() -> inbox.getView() != null);
		final ListView list = (ListView) inbox.getView().findViewById(R.id.lvInbox);
		// Waits until both the adapter count and the laid-out children equal rows, so getChildAt
		// returns a view for every row index the callers use.
		waitFor(() -> list.getCount() == rows && list.getChildCount() == rows);
		return list;
	}

	private static void tap(ListView list, int row) {
		// Passes the row's view, position and id to performItemClick, so the list's item click
		// listener gets what a real tap gives it.
		list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
	}

	@Test
	public void inboxOpensMessagesAndMarksThemRead() throws Exception {
		final MainActivity main = loginAs("60123456789", "secret123");
		final ListView list = inbox(main, 2);
		// The first row is the unread message: the "new" status, its text and its formatted time,
		// each ending in a newline.
		assertEquals("new\nBuy 1 Free 1 Kopi is on at Kopi Corner!\n05 Mar 2026, 10:00 AM\n", texts(list.getChildAt(0)));
		// The second message is already read, so its status label is hidden.
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tvStatus).getVisibility());
		// Scrolling to the end asks for the next page, which is empty
		InboxFragment inbox = (InboxFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
		// Calls the fragment's scroll listener directly with the idle state, as the list does when
		// scrolling stops at the end.
		inbox.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The loading footer goes away once the empty page has answered.
		waitFor(() -> list.getFooterViewsCount() == 0);
		assertEquals(2, list.getCount());

		// Tapping the unread message opens the detail of outlet 101.
		tap(list, 0);
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OutletDetailFragment);
		assertEquals("101", main.getSupportFragmentManager().findFragmentById(R.id.container).getArguments().getString("outlet_id"));
		ListView reopened = inbox(main, 2);
		// Once opened, the first message no longer shows its "new" label.
		assertEquals(View.GONE, reopened.getChildAt(0).findViewById(R.id.tvStatus).getVisibility());

		// The second message opens the deals pager at page 4 instead of an outlet.
		tap(reopened, 1);
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PromotionPagerFragment);
		Fragment deals = main.getSupportFragmentManager().findFragmentById(R.id.container);
		assertEquals(4, ((ViewPager) deals.getView().findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void inboxDeletesMessageFromItsMenu() throws Exception {
		final MainActivity main = loginAs("60123456789", "secret123");
		ListView list = inbox(main, 2);
		// A long press opens the list's context menu
		list.getChildAt(1).performLongClick();
		// getLatestAlertDialog gives the most recently shown AlertDialog, which here is the
		// context menu.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		final ListView actions = menu.getListView();
		// The menu holds exactly one action.
		waitFor(() -> actions.getChildCount() == 1);
		assertEquals("Delete\n", texts(actions));
		// Tapping Delete removes the second message from the list straight away.
		tap(actions, 0);
		assertEquals(1, list.getCount());
		// The row left is the unread message.
		assertEquals("new", ((TextView) list.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString());

		// Loading the inbox again gives one row, so the deletion holds beyond the local list.
		list = inbox(main, 1);
		assertTrue(texts(list).contains("Buy 1 Free 1 Kopi"));
	}

	@Test
	public void inboxAsksForEachNextPageOnceAndAgainAfterAFailure() throws Exception {
		// Twelve messages: pages of 10 and 2
		for (int i = 0; i < 10; i++)
			server.table("inbox").add(new JSONObject().put("id", "81" + i).put("user_id", "1").put("message", "Older news " + i)
					.put("created_at", "2025-12-1" + i + " 08:00:00").put("image", "").put("place_id", "").put("read", true));
		// Logs in only after the rows are added, so the inbox's first request already sees all
		// twelve messages.
		final MainActivity main = loginAs("60123456789", "secret123");
		final InboxFragment inbox = (InboxFragment) drawer(main, 6);
		waitFor(() -> inbox.getView() != null);
		final ListView list = (ListView) inbox.getView().findViewById(R.id.lvInbox);
		// Only the first page of ten is loaded until the end of the list is reached.
		waitFor(() -> list.getCount() == 10);
		// Brings the last row into view, so the next idle state counts as a stop at the end.
		toEnd(list);

		// Page 2 fails while the key is stale, and is asked for again at the next stop at the end
		String key = SessionPrefs.getStringPref(main, "LOGIN_SECRET_KEY");
		// The real key is kept to put back after the failed request.
		SessionPrefs.putStringPref(main, "LOGIN_SECRET_KEY", "stale");
		inbox.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getFooterViewsCount() == 0);
		// A failed page adds no rows and still removes its footer.
		assertEquals(10, list.getCount());
		// With the real key back, the retry can succeed.
		SessionPrefs.putStringPref(main, "LOGIN_SECRET_KEY", key);
		// A second stop at the end (the loading footer) while it loads asks for nothing more
		inbox.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The footer is now the last child, so this scroll ends on it.
		toEnd(list);
		inbox.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Still a single footer, so the second stop started no second request.
		assertEquals(1, list.getFooterViewsCount());
		waitFor(() -> list.getFooterViewsCount() == 0);
		assertEquals(12, list.getCount());
		// The last position holds "Older news 0", the added message with the earliest created_at.
		assertEquals("Older news 0", ((InboxMessage) list.getItemAtPosition(11)).getText());
	}

	/** Scrolls the list to its last row and lays it out at once, with no wait for an answer to come. */
	private static void toEnd(ListView list) {
		// setSelection alone only records the position; the measure and layout below make the list
		// show the last row now.
		list.setSelection(list.getCount() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		// Fails at once if the layout did not bring the last row into view.
		assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
	}

	/**
	 * Delivers a push message as GCM does, runs the service that the receiver starts, and taps the
	 * notification; returns the intent that the tap starts.
	 */
	private static Intent push(String message, String expectedText) throws Exception {
		// A GCM receive broadcast for the app's category; message is what the tests vary, with
		// imgurl and place_id left empty.
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
		gcm.addCategory("com.zallenex.seemou");
		gcm.putExtra("from", "000000000000");
		gcm.putExtra("collapse_key", "do_not_collapse");
		gcm.putExtra("message", message);
		gcm.putExtra("imgurl", "");
		gcm.putExtra("place_id", "");
		// Robolectric delivers to a receiver guarded by a permission only a broadcast naming it
		shadowOf(app()).grantPermissions("com.google.android.c2dm.permission.SEND");
		app().sendBroadcast(gcm, "com.google.android.c2dm.permission.SEND");
		final Intent[] work = new Intent[1];
		// The receiver starts GCMIntentService instead of posting the notification itself; its
		// start intent is kept here.
		waitFor(() -> (work[0] = shadowOf(app()).getNextStartedService()) != null);
		assertEquals(GCMIntentService.class.getName(), work[0].getComponent().getClassName());
		// Robolectric does not run started services, so the service is built from the kept intent
		// and given one start command.
		Robolectric.buildService(GCMIntentService.class, work[0]).create().startCommand(0, 1);
		final NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Waits for exactly one notification, whose text is then checked.
		waitFor(() -> shadowOf(manager).size() == 1);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(expectedText, shadowOf(notification).getContentText().toString());
		// Tapping it dismisses it (auto cancel)
		manager.cancelAll();
		// Fires the notification's PendingIntent; the activity it starts is read back from the
		// shadow application.
		notification.contentIntent.send();
		return shadowOf(app()).getNextStartedActivity();
	}

	@Test
	public void pushMessageNotifiesAndOpensDeals() throws Exception {
		// Before login, an empty message gets the default text and the tap opens the email login
		// screen.
		Intent open = push("", "Check out these recommendations tailored for you!");
		assertEquals(LoginEmailActivity.class.getName(), open.getComponent().getClassName());

		loginAs("60123456789", "secret123");
		// After login, a non-empty message is shown as sent and the tap opens MainActivity.
		open = push("Nasi Lemak deals this weekend", "Nasi Lemak deals this weekend");
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		// Starting MainActivity with the tap's intent lands on the deals pager.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PromotionPagerFragment);
	}
}
