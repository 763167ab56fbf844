/*
 * Robolectric tests of the profile, friends, QR and settings screens, each logged in as user 1
 * against the in-process API server. Helpers find fragments in the main container and inside the
 * friends pager, and find list rows by the text they show. Tests check server rows to see what a
 * request changed, and addUser grows the seeded tables for the paging tests. The tests cover
 * points and activity paging, the pending-request badge, approving and denying requests, Facebook
 * friends, reused rows and refresh, search, unfriending and adding, QR codes, profile edits with
 * avatar upload, and the settings rows.
 */
package com.zallenex.seemou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soundcloud.android.crop.CropImageActivity;
import com.zallenex.seemou.activity.MainActivity;
import com.zallenex.seemou.activity.MergeFacebookActivity;
import com.zallenex.seemou.activity.TutorialActivity;
import com.zallenex.seemou.classes.FriendEntry;
import com.zallenex.seemou.fragment.CategoryChildFragment;
import com.zallenex.seemou.fragment.CategoryPreferenceFragment;
import com.zallenex.seemou.fragment.EditProfileFragment;
import com.zallenex.seemou.fragment.FriendProfileFragment;
import com.zallenex.seemou.fragment.PendingFriendRequestFragment;
import com.zallenex.seemou.fragment.FacebookFriendsFragment;
import com.zallenex.seemou.fragment.FriendsFragment;
import com.zallenex.seemou.fragment.FriendsPagerFragment;
import com.zallenex.seemou.fragment.SettingsFragment;
import com.zallenex.seemou.fragment.OwnQrFragment;
import com.zallenex.seemou.fragment.ScanFragment;
import com.zallenex.seemou.fragment.SearchFriendFragment;
import com.zallenex.seemou.fragment.UserProfileFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class FriendProfileTest extends AppTestBase {

	/** The server's friendship row from one user to another. */
	private JSONObject link(String userId, String friendId) throws Exception {
		// Linear scan in one direction, from user to friend. It returns null when no row links the
		// pair, which tests use to show that a friendship or request was deleted.
		for (JSONObject row : server.table("friends"))
			if (row.optString("user_id").equals(userId) && row.optString("friend_id").equals(friendId))
				return row;
		return null;
	}

	/** The profile's friends item (its action view, with the pending-friends badge tvNew). */
	private static View friendsItem(MainActivity main) {
		// The options menu may not be built yet. A new empty View is returned then, so
		// findViewById finds no badge and badgeShown stays false until the menu exists.
		Menu menu = shadowOf(main).getOptionsMenu();
		MenuItem friends = menu == null ? null : menu.findItem(R.id.action_friend);
		return friends == null ? new View(main) : friends.getActionView();
	}

	private static boolean badgeShown(MainActivity main) {
		View badge = friendsItem(main).findViewById(R.id.tvNew);
		return badge != null && badge.getVisibility() == View.VISIBLE;
	}

	private static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	private static View view(Fragment fragment, int id) {
		return fragment.getView().findViewById(id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Whether the image of a row or grid cell shows a photo that Picasso loaded, not the placeholder. */
	private static boolean photo(View row, int id) {
		Drawable image = ((ImageView) row.findViewById(id)).getDrawable();
		// Picasso puts a loaded image in its own drawable class, so the class name tells a loaded
		// photo apart from a resource image.
		return image != null && image.getClass().getName().contains("Picasso");
	}

	/** Adds a user, with a photo or none, to the server's users and the friendship row to the table. */
	private void addUser(String id, String first, String last, boolean photo, String from, String to, String status)
			throws Exception {
		// The avatar value is empty for no photo, or "avatar" plus the id otherwise, so each user
		// with a photo has a distinct value. The email is made distinct the same way.
		server.table("users").add(new JSONObject().put("id", id).put("first_name", first).put("last_name", last)
				.put("email", id + "@example.com").put("avatar", photo ? "avatar" + id : ""));
		server.table("friends").add(new JSONObject().put("user_id", from).put("friend_id", to).put("status", status));
	}

	/** Builds the fragment's view again while the fragment stays, as when it comes back to the screen. */
	private static void recreateView(MainActivity main, Fragment fragment) {
		// Each commit runs at once, so detach destroys the view before attach builds it again on
		// the same fragment instance, whose fields keep their data.
		main.getSupportFragmentManager().beginTransaction().detach(fragment).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		main.getSupportFragmentManager().beginTransaction().attach(fragment).commit();
		main.getSupportFragmentManager().executePendingTransactions();
	}

	@After
	public void forgetFacebook() {
		// The current Facebook access token is static state, so it is cleared after each test to
		// keep one test's token out of the next.
		AccessToken.setCurrentAccessToken(null);
	}

	/** The shown page fragment of the friends pager of the given type. */
	private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
		// getFragments can be null before any page is added, hence the null check. isInstance is
		// false for a null entry in the list.
		List<Fragment> pages = shown(main).getChildFragmentManager().getFragments();
		for (int i = 0; pages != null && i < pages.size(); i++)
			if (type.isInstance(pages.get(i)))
				return type.cast(pages.get(i));
		return null;
	}

	private static View row(Fragment page, int id, String name) {
		// Only children now laid out are searched, so a row scrolled off screen is not found and
		// the result is null.
		ViewGroup list = (ViewGroup) view(page, id);
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains(name))
				return list.getChildAt(i);
		return null;
	}

	/** Reads a QR code back from the image that a screen shows, as a scanner's decoder would. */
	private static Result decode(ImageView image) throws Exception {
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// RGBLuminanceSource takes packed ARGB ints, so every pixel is copied with a stride equal
		// to the width.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		// HybridBinarizer turns luminance into black and white for QRCodeReader. decode throws
		// when it finds no code, which fails the test.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
	}

	/** The view of the dialog fragment that a settings row shows. */
	private static View dialog(MainActivity main) throws Exception {
		// The dialog fragment appears only after its transaction runs on the looper, so the helper
		// waits for the tag first.
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
		return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog()
				.getWindow().getDecorView();
	}

	/** The categories that the server holds as Aina's choice. */
	private List<String> chosen() throws Exception {
		// Reads the categories array on user 1's server row and returns its entries as strings for
		// contains checks.
		JSONArray ids = serverRow("users", "id", "1").getJSONArray("categories");
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < ids.length(); i++)
			list.add(ids.getString(i));
		return list;
	}

	@Test
	public void profileShowsPointsActivityBadgeAndAddsUpline() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		// Drawer row 7 opens the user's own profile.
		final UserProfileFragment profile = (UserProfileFragment) drawer(main, 7);
		final View root = profile.getView();
		final ListView activities = (ListView) root.findViewById(R.id.lvUserActivity);
		// Points and activity can arrive in different replies, so one wait covers both values.
		waitFor(() -> text(root, R.id.tvCurrPoints).equals("250") && activities.getCount() == 2);
		// Selecting row 1 scrolls it into the laid-out children, where texts can read it.
		activities.setSelection(1);
		waitFor(() -> texts(activities).contains("Grabbed Free Kopi"));
		// The assertion message is the list's own text, so a failure shows what the rows rendered.
		assertTrue(texts(activities), texts(activities).contains(" days ago\n") && !texts(activities).contains("ago ago"));
		assertEquals("900", text(root, R.id.tvAccPoints));
		assertEquals("AINA01", text(root, R.id.tvReferral));

		// Stops at the bottom ask for one page at a time, also with the footer scrolled into view,
		// and none after the last one
		profile.onScrollStateChanged(activities, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Scrolling to the last row and then measuring and laying out at the same size makes
		// getLastVisiblePosition report the bottom, which the scroll listener reads.
		activities.setSelection(activities.getCount() - 1);
		activities.measure(View.MeasureSpec.makeMeasureSpec(activities.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(activities.getHeight(), View.MeasureSpec.EXACTLY));
		activities.layout(activities.getLeft(), activities.getTop(), activities.getRight(), activities.getBottom());
		assertEquals(activities.getCount() - 1, activities.getLastVisiblePosition());
		// This idle call at the bottom asks for the next page; the footer added while it loads
		// marks the request.
		profile.onScrollStateChanged(activities, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, activities.getFooterViewsCount());
		// The footer goes once the page arrives.
		waitFor(() -> activities.getFooterViewsCount() == 0);
		// No footer after a further idle call means no new request was made past the last page.
		profile.onScrollStateChanged(activities, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(0, activities.getFooterViewsCount());

		// Dina's request is pending: the friends item shows its badge and opens the pending tab
		waitFor(() -> badgeShown(main));
		// The badge lives in the menu item's action view, so the click goes to that view itself.
		friendsItem(main).performClick();
		waitFor(() -> shown(main) instanceof FriendsPagerFragment);
		// Pager page 1 is the pending-request tab.
		assertEquals(1, ((ViewPager) view(shown(main), R.id.pager)).getCurrentItem());
		// Popping the pager brings back the profile, with its referral field.
		main.getSupportFragmentManager().popBackStackImmediate();

		// A wrong code is refused; Ben's code is taken
		type(main, R.id.edtUplineReferral, "NOPE99");
		click(main, R.id.btnAdd);
		// The refusal can show anywhere in the window, so the whole decor view is searched.
		waitFor(() -> texts(main.getWindow().getDecorView()).contains("Referral code is invalid"));
		type(main, R.id.edtUplineReferral, "BEN002");
		click(main, R.id.btnAdd);
		// The upline row is shown only after the server accepts the code; its text and the server
		// row then both hold the code.
		waitFor(() -> root.findViewById(R.id.rlUplineReferal).getVisibility() == View.VISIBLE);
		assertEquals("BEN002", text(root, R.id.tvUplineReferral));
		assertEquals("BEN002", serverRow("users", "id", "1").optString("upline_code"));

		// A new view of a fresh profile screen shows the activity once
		final UserProfileFragment fresh = (UserProfileFragment) drawer(main, 7);
		// The first load is allowed to end before the view is rebuilt, so the count below comes
		// only from the rebuilt view's loading.
		waitFor(() -> fresh.getView().findViewById(R.id.progressBarMain).getVisibility() == View.GONE);
		recreateView(main, fresh);
		final View again = fresh.getView();
		waitFor(() -> again.findViewById(R.id.progressBarMain).getVisibility() == View.GONE);
		// Two rows, not four, shows that the rebuilt view did not add the same activity to the
		// list again.
		assertEquals(2, ((ListView) again.findViewById(R.id.lvUserActivity)).getCount());
	}

	@Test
	public void friendsPendingApproveDenyAndFacebookFriends() throws Exception {
		// Chen has asked too, and is Aina's Facebook friend Daniel
		server.table("friends").add(new JSONObject().put("user_id", "3").put("friend_id", "1").put("status", "pending"));
		serverRow("users", "id", "3").put("facebook_id", "100000000000003");
		MainActivity main = loginAs("60123456789", "secret123");
		// A current Facebook token is set before the friends screen opens, so the Facebook tab
		// asks for friends; the @After method clears it.
		AccessToken.setCurrentAccessToken(new AccessToken("stand-in-token", "100000000000001"));
		drawer(main, 7);
		waitFor(() -> badgeShown(main));
		friendsItem(main).performClick();
		// The pager, the pending page with its row and the friends page with its first cell load
		// separately, so one wait covers all three.
		waitFor(() -> shown(main) instanceof FriendsPagerFragment && page(main, PendingFriendRequestFragment.class) != null
				&& row(page(main, PendingFriendRequestFragment.class), R.id.lvFriendStatus, "Chen Wei") != null
				&& row(page(main, FriendsFragment.class), R.id.gvFriend, "Ben Tan") != null);
		final PendingFriendRequestFragment pending = page(main, PendingFriendRequestFragment.class);
		// Both clicks happen before any reply, and the wait that follows needs both rows in their
		// new state.
		row(pending, R.id.lvFriendStatus, "Dina Lim").findViewById(R.id.btnAdd).performClick();
		row(pending, R.id.lvFriendStatus, "Chen Wei").findViewById(R.id.btnDeny).performClick();
		waitFor(() -> texts(row(pending, R.id.lvFriendStatus, "Chen Wei")).contains("Denied")
				&& texts(row(pending, R.id.lvFriendStatus, "Dina Lim")).contains("Approved"));
		// Approval makes user 4's request active, while denial deletes user 3's request row.
		assertEquals("active", link("4", "1").optString("status"));
		assertEquals(null, link("3", "1"));

		// Facebook friends: Ben is a friend already and left out, Chen's request showed as pending
		final FacebookFriendsFragment facebook = page(main, FacebookFriendsFragment.class);
		waitFor(() -> row(facebook, R.id.lvFriendStatus, "Priya Nair") != null);
		// A user who is already a friend gets no row in the Facebook list.
		assertEquals(null, row(facebook, R.id.lvFriendStatus, "Ben Tan"));
		assertTrue(texts(row(facebook, R.id.lvFriendStatus, "Daniel Wong")).contains("Pending"));
		// Priya has no account; once Chen's request is gone, Daniel can be added from a fresh list
		row(facebook, R.id.lvFriendStatus, "Priya Nair").findViewById(R.id.btnAdd).performClick();
		// Adding a Facebook friend with no account fails on the server, and the error text shows.
		waitFor(() -> texts(main.getWindow().getDecorView()).contains("Request failed"));
		main.getSupportFragmentManager().popBackStackImmediate();
		// The QR menu item opens the friends pager again, this time on page 2, the Facebook tab,
		// with a list loaded anew.
		shadowOf(main).clickMenuItem(R.id.action_qr);
		waitFor(() -> shown(main) instanceof FriendsPagerFragment && page(main, FacebookFriendsFragment.class) != null
				&& row(page(main, FacebookFriendsFragment.class), R.id.lvFriendStatus, "Daniel Wong") != null);
		final FacebookFriendsFragment again = page(main, FacebookFriendsFragment.class);
		assertEquals(2, ((ViewPager) view(shown(main), R.id.pager)).getCurrentItem());
		row(again, R.id.lvFriendStatus, "Daniel Wong").findViewById(R.id.btnAdd).performClick();
		waitFor(() -> texts(main.getWindow().getDecorView()).contains("Friend request sent"));
		// The new request, from user 1 to user 3, is stored as pending.
		assertEquals("pending", link("1", "3").optString("status"));
	}

	@Test
	public void recycledRowsShowTheirOwnFriendAndRefreshStartsAtTheFirstPage() throws Exception {
		// 24 more friends, the first 12 with photos (with Ben, 20 make the first page), and 12 more
		// requests, the first 5 with photos
		for (int i = 1; i <= 24; i++)
			addUser(String.valueOf(100 + i), "Pal", String.format("%02d", i), i <= 12, "1", String.valueOf(100 + i), "active");
		// Requesters get ids 201 to 212 and point at user 1 with pending status, while the friends
		// above run from 101 to 124 as friends of user 1.
		for (int i = 1; i <= 12; i++)
			addUser(String.valueOf(200 + i), "Asker", String.format("%02d", i), i <= 5, String.valueOf(200 + i), "1", "pending");
		MainActivity main = loginAs("60123456789", "secret123");
		drawer(main, 7);
		waitFor(() -> badgeShown(main));
		friendsItem(main).performClick();
		waitFor(() -> shown(main) instanceof FriendsPagerFragment && page(main, PendingFriendRequestFragment.class) != null
				&& row(page(main, PendingFriendRequestFragment.class), R.id.lvFriendStatus, "Dina Lim") != null);

		// Requests: Dina is approved; her row and those with photos, scrolled out, come back as
		// later requests without photos, which can still be approved or denied
		final PendingFriendRequestFragment pending = page(main, PendingFriendRequestFragment.class);
		final ListView requests = (ListView) view(pending, R.id.lvFriendStatus);
		// An approved row has a state of its own, which reused views must not carry over to later
		// requests.
		row(pending, R.id.lvFriendStatus, "Dina Lim").findViewById(R.id.btnAdd).performClick();
		// Photos must have loaded, so that the rows reused after scrolling really had shown an
		// image before.
		waitFor(() -> texts(row(pending, R.id.lvFriendStatus, "Dina Lim")).contains("Approved")
				&& photo(row(pending, R.id.lvFriendStatus, "Dina Lim"), R.id.ivLeftImage)
				&& photo(row(pending, R.id.lvFriendStatus, "Asker 01"), R.id.ivLeftImage));
		// Twenty scrolls of 100 pixels move the list down 2000 pixels, so the top rows' views are
		// reused for later requests.
		for (int i = 0; i < 20; i++)
			requests.scrollListBy(100);
		int checked = 0;
		for (int i = 0; i < requests.getChildCount(); i++) {
			View request = requests.getChildAt(i);
			String name = text(request, R.id.tvName);
			// substring(6) drops "Asker "; requesters numbered above 5 have no photo, so a reused
			// row must show no photo, visible enabled actions and no status.
			if (name.startsWith("Asker ") && Integer.parseInt(name.substring(6)) > 5) {
				assertFalse(name, photo(request, R.id.ivLeftImage));
				assertEquals(name, View.VISIBLE, request.findViewById(R.id.rlActions).getVisibility());
				assertEquals(name, View.GONE, request.findViewById(R.id.tvStatus).getVisibility());
				assertTrue(name, request.findViewById(R.id.btnAdd).isEnabled());
				checked++;
			}
		}
		// At least one such row must be on screen, or the loop checked nothing.
		assertTrue(checked > 0);
		// A refresh empties the list at once, so a layout before the reply shows no rows
		pending.onRefresh();
		// Bounds one pixel shorter make layout run rather than be skipped for unchanged bounds.
		requests.layout(requests.getLeft(), requests.getTop(), requests.getRight(), requests.getBottom() - 1);
		assertEquals(0, requests.getChildCount());
		// The reply brings the first page back, starting with the first requester.
		waitFor(() -> row(pending, R.id.lvFriendStatus, "Asker 01") != null);

		// Friends: cells with photos, scrolled out, come back as friends without; at the bottom the
		// second page comes, and a refresh brings the first page again
		final FriendsFragment friends = page(main, FriendsFragment.class);
		final GridView grid = (GridView) view(friends, R.id.gvFriend);
		// The first page holds 20 cells, and cells 1 and 2 must show loaded photos before the
		// scroll.
		waitFor(() -> grid.getCount() == 20 && grid.getChildCount() > 2 && photo(grid.getChildAt(1), R.id.ivPhoto)
				&& photo(grid.getChildAt(2), R.id.ivPhoto));
		for (int i = 0; i < 20; i++)
			grid.scrollListBy(100);
		checked = 0;
		for (int i = 0; i < grid.getChildCount(); i++) {
			String name = text(grid.getChildAt(i), R.id.tvName);
			// substring(4) drops "Pal "; friends numbered above 12 have no photo, so their reused
			// cells must show none.
			if (name.startsWith("Pal ") && Integer.parseInt(name.substring(4)) > 12) {
				assertFalse(name, photo(grid.getChildAt(i), R.id.ivPhoto));
				checked++;
			}
		}
		assertTrue(checked > 0);
		// An idle scroll state after scrolling down asks for page two, so the count passes 20.
		friends.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> grid.getCount() > 20);
		friends.onRefresh();
		// Same one-pixel-shorter layout, to show the grid emptied at once on refresh.
		grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom() - 1);
		assertEquals(0, grid.getChildCount());
		waitFor(() -> grid.getCount() > 0);
		// Refresh brings back exactly 20, with user 2 at position 0, so the second page is not
		// kept.
		assertEquals(20, grid.getCount());
		assertEquals("Ben Tan", ((FriendEntry) grid.getItemAtPosition(0)).getFullName());
	}

	@Test
	public void searchByFullNameAndAdd() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		drawer(main, 7);
		waitFor(() -> badgeShown(main));
		friendsItem(main).performClick();
		waitFor(() -> shown(main) instanceof FriendsPagerFragment && page(main, FriendsFragment.class) != null);
		// The search menu item shows SearchFriendFragment in the container.
		shadowOf(main).clickMenuItem(R.id.action_search_friend);
		waitFor(() -> shown(main) instanceof SearchFriendFragment);
		final Fragment search = shown(main);
		((EditText) view(search, R.id.edtSearch)).setText("Chen Wei");
		// The text watcher searches on each change, here for the full name.
		waitFor(() -> row(search, R.id.lvSearchFriend, "Chen Wei") != null);
		row(search, R.id.lvSearchFriend, "Chen Wei").findViewById(R.id.btnAdd).performClick();
		waitFor(() -> texts(main.getWindow().getDecorView()).contains("Friend request sent"));
		assertEquals("pending", link("1", "3").optString("status"));
		((EditText) view(search, R.id.edtSearch)).setText("Chen");
		// Searching again shows user 3's row as PENDING after the request.
		waitFor(() -> row(search, R.id.lvSearchFriend, "PENDING") != null);

		// A new query empties the list at once; the list laid out anew (as when the keyboard
		// closes) before the reply shows no rows
		ListView results = (ListView) view(search, R.id.lvSearchFriend);
		((EditText) view(search, R.id.edtSearch)).setText("Ben");
		// The one-pixel-shorter layout makes the list lay out before the new reply comes.
		results.layout(results.getLeft(), results.getTop(), results.getRight(), results.getBottom() - 1);
		assertEquals(0, results.getChildCount());
		waitFor(() -> row(search, R.id.lvSearchFriend, "Ben Tan") != null);
	}

	@Test
	public void friendProfilePointsActivityUnfriendAndAdd() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		drawer(main, 7);
		waitFor(() -> badgeShown(main));
		friendsItem(main).performClick();
		waitFor(() -> shown(main) instanceof FriendsPagerFragment && page(main, FriendsFragment.class) != null
				&& row(page(main, FriendsFragment.class), R.id.gvFriend, "Ben Tan") != null);
		GridView grid = (GridView) view(page(main, FriendsFragment.class), R.id.gvFriend);
		// Cell 0 is user 2, whose friendship the following steps remove and request again.
		grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
		waitFor(() -> shown(main) instanceof FriendProfileFragment);
		final View root = shown(main).getView();
		final ListView activities = (ListView) root.findViewById(R.id.lvUserActivity);
		// Points 40 and two activity rows come from user 2's data.
		waitFor(() -> text(root, R.id.tvCurrPoints).equals("40") && activities.getCount() == 2);
		assertEquals("120", text(root, R.id.tvAccPoints));
		activities.setSelection(1);
		waitFor(() -> texts(activities).contains("Redeemed Free Screen Protector"));

		// A friend's button unfriends; then it adds again
		assertEquals("Unfriend", text(root, R.id.tvAction));
		// The action row acts by its current state: Unfriend deletes the link, then Add creates a
		// pending request from user 1.
		click(main, R.id.rlAction);
		waitFor(() -> text(root, R.id.tvAction).equals("Add"));
		assertEquals(null, link("1", "2"));
		click(main, R.id.rlAction);
		waitFor(() -> text(root, R.id.tvAction).equals("Pending"));
		assertEquals("pending", link("1", "2").optString("status"));

		// With Ben's activity public, a new view of the screen shows it once
		serverRow("users", "id", "2").put("privacy_setting", "2");
		final Fragment profile = shown(main);
		// The server row is changed before the view is rebuilt, so the new view's request sees the
		// new privacy value.
		recreateView(main, profile);
		waitFor(() -> view(profile, R.id.progressBarMain).getVisibility() == View.GONE);
		// Two rows shows that the rebuilt view's rows did not add to those of the first view.
		assertEquals(2, ((ListView) view(profile, R.id.lvUserActivity)).getCount());
	}

	@Test
	public void ownQrCodeAndScanningAFriend() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		Fragment own = drawer(main, 8);
		assertTrue(own instanceof OwnQrFragment);
		// The own QR image decodes to the user id, 1.
		Result ownCode = decode((ImageView) view(own, R.id.ivBarCode));
		assertEquals("1", ownCode.getText());

		click(main, R.id.btnScan);
		waitFor(() -> shown(main) instanceof ScanFragment);
		final ScanFragment scan = (ScanFragment) shown(main);
		// The own code is refused; Dina's makes friends at once and earns the first scan's points
		scan.handleResult(ownCode);
		waitFor(() -> "Unable to add this friend".equals(ShadowToast.getTextOfLatestToast()));
		// A Result built with user 4's id is passed to handleResult, as a scan would deliver it.
		scan.handleResult(new Result("4", null, null, BarcodeFormat.QR_CODE));
		waitFor(() -> shown(main) instanceof OwnQrFragment);
		assertEquals("You are the first to scan! Points added.", ShadowToast.getTextOfLatestToast());
		assertEquals("active", link("4", "1").optString("status"));
		// The server row goes from 250 points, as the profile test shows, to 260 after the first
		// scan.
		assertEquals(260, serverRow("users", "id", "1").optInt("current_point"));
	}

	// The crop is shown through ImageView.setImageURI, whose ImageDecoder needs the native graphics
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void editNamesPasswordAndAvatar() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		drawer(main, 7);
		click(main, R.id.btnEditProfile);
		waitFor(() -> shown(main) instanceof EditProfileFragment);
		final View root = shown(main).getView();
		final View decor = main.getWindow().getDecorView();

		// Names: an empty one is flagged on the field and not sent
		type(main, R.id.etFirstName, "");
		// The empty-field error is asserted with no wait, as it is set before any request.
		click(main, R.id.btnUpdateDetails);
		assertEquals("This field cannot be empty", ((EditText) root.findViewById(R.id.etFirstName)).getError().toString());
		type(main, R.id.etFirstName, "Nur Aina");
		click(main, R.id.btnUpdateDetails);
		waitFor(() -> texts(decor).contains("Your details have been updated"));
		assertEquals("Nur Aina", serverRow("users", "id", "1").optString("first_name"));
		// The new first name is also written to the session preferences.
		assertEquals("Nur Aina", SessionPrefs.getStringPref(main, "LOGIN_FIRST_NAME"));

		// Password: a mismatch is caught on the screen
		type(main, R.id.etNew, "newpass1");
		type(main, R.id.etConfirm, "newpass2");
		click(main, R.id.btnChangePassword);
		// The mismatch message needs no reply, yet it is searched for in the whole window.
		waitFor(() -> texts(decor).contains("Passwords do not match"));
		type(main, R.id.etConfirm, "newpass1");
		click(main, R.id.btnChangePassword);
		waitFor(() -> texts(decor).contains("Your password has been updated"));
		assertEquals("newpass1", serverRow("users", "id", "1").optString("password"));

		// Avatar: the picker's image is cropped, then uploaded
		File picked = new File(main.getCacheDir(), "picked.png");
		// A 64 by 48 red PNG in the cache dir serves as the picked file.
		Bitmap image = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(picked);
		image.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		click(main, R.id.btnUploadAvatar);
		// The upload button starts a GET_CONTENT picker, which the test answers with the file's
		// URI.
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(main).getNextStartedActivity();
		assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
		// The crop activity is given an output URI in EXTRA_OUTPUT; the test writes the image
		// there itself, then returns RESULT_OK.
		Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream croppedOut = new FileOutputStream(new File(cropped.getPath()));
		image.compress(Bitmap.CompressFormat.PNG, 100, croppedOut);
		croppedOut.close();
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
		// Both the preference and the server row take an uploaded name starting with upload_1_,
		// and the avatar shows again.
		waitFor(() -> SessionPrefs.getStringPref(main, "LOGIN_AVATAR_IMGURL").contains("upload_1_")
				&& root.findViewById(R.id.ivAvatar).getVisibility() == View.VISIBLE);
		assertTrue(serverRow("users", "id", "1").optString("avatar").startsWith("upload_1_"));

		// The picked image gone before the crop comes back: no upload, the avatar stays in view
		assertTrue(picked.delete());
		click(main, R.id.btnUploadAvatar);
		pick = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		crop = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
		// Asserted with no wait: the avatar stays shown and the spinner hidden right after the
		// result, and the error text follows.
		assertEquals(View.VISIBLE, root.findViewById(R.id.ivAvatar).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.progressAvatar).getVisibility());
		waitFor(() -> texts(decor).contains("Unable to read the image"));

		// Password: a reply that comes after the user has left the screen is taken without a crash
		type(main, R.id.etNew, "newpass3");
		type(main, R.id.etConfirm, "newpass3");
		click(main, R.id.btnChangePassword);
		// Leaving the screen before the reply means the button is re-enabled on the old view,
		// which shows the reply was handled after the user left.
		main.getSupportFragmentManager().popBackStackImmediate();
		waitFor(() -> root.findViewById(R.id.btnChangePassword).isEnabled());
		assertEquals("newpass3", serverRow("users", "id", "1").optString("password"));
	}

	@Test
	public void settingsLanguageSwitchesTexts() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		assertTrue(drawer(main, 9) instanceof SettingsFragment);
		assertEquals("Current language: English", text(main.getWindow().getDecorView(), R.id.tvCurrentSelection));
		click(main, R.id.rlLanguage);
		// Picking Mandarin closes the dialog and redraws settings in that language; the choice is
		// stored as int preference 2.
		dialog(main).findViewById(R.id.rd_mandarin).performClick();
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") == null
				&& texts(shown(main).getView()).contains("当前语言：华语"));
		assertEquals(2, SessionPrefs.getIntPref(main, "LANGUAGE_SELECTED"));
		assertTrue(texts(shown(main).getView()).contains("隐私设置"));

		// Switching back restores the English texts.
		click(main, R.id.rlLanguage);
		dialog(main).findViewById(R.id.rd_english).performClick();
		waitFor(() -> texts(shown(main).getView()).contains("Current language: English"));
		assertTrue(texts(shown(main).getView()).contains("Privacy"));
	}

	@Test
	public void settingsPrivacyIsSaved() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		drawer(main, 9);
		click(main, R.id.rlPrivacy);
		View privacy = dialog(main);
		// The dialog opens on the saved setting, public at first.
		assertTrue(((RadioButton) privacy.findViewById(R.id.rd_public)).isChecked());
		privacy.findViewById(R.id.rd_friend).performClick();
		((AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog())
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The friend option is saved as 1 on the server and in the preferences.
		waitFor(() -> serverRow("users", "id", "1").optString("privacy_setting").equals("1"));
		assertEquals("1", SessionPrefs.getStringPref(main, "LOGIN_PRIVACY_SETTING"));

		// The server refuses the next change: the user is told, and the stored setting stays as saved
		serverRow("users", "id", "1").put("key", "another key");
		// After the key on user 1's server row is changed, the app's stored key no longer matches
		// it.
		click(main, R.id.rlPrivacy);
		privacy = dialog(main);
		assertTrue(((RadioButton) privacy.findViewById(R.id.rd_friend)).isChecked());
		privacy.findViewById(R.id.rd_onlyme).performClick();
		((AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog())
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> texts(main.getWindow().getDecorView()).contains("Request failed. Please try again."));
		// After the failure, both the preference and the server still hold 1.
		assertEquals("1", SessionPrefs.getStringPref(main, "LOGIN_PRIVACY_SETTING"));
		assertEquals("1", serverRow("users", "id", "1").optString("privacy_setting"));
	}

	@Test
	public void settingsCategoriesAndChildCategories() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		drawer(main, 9);
		click(main, R.id.rlPrefPush);
		waitFor(() -> shown(main) instanceof CategoryPreferenceFragment
				&& row(shown(main), R.id.lvCategory, "Entertainment") != null);
		final Fragment parents = shown(main);
		// The seeded choice has Food checked and Shopping not.
		assertTrue(((CheckBox) row(parents, R.id.lvCategory, "Food").findViewById(R.id.chkCategory)).isChecked());
		assertFalse(((CheckBox) row(parents, R.id.lvCategory, "Shopping").findViewById(R.id.chkCategory)).isChecked());
		// Each checkbox click sends the change: Shopping's id 2 is added, then Food's id 1 is
		// removed.
		row(parents, R.id.lvCategory, "Shopping").findViewById(R.id.chkCategory).performClick();
		waitFor(() -> chosen().contains("2"));
		row(parents, R.id.lvCategory, "Food").findViewById(R.id.chkCategory).performClick();
		waitFor(() -> !chosen().contains("1"));

		// This image opens Food's child categories.
		row(parents, R.id.lvCategory, "Food").findViewById(R.id.ivChildCategory).performClick();
		waitFor(() -> shown(main) instanceof CategoryChildFragment
				&& row(shown(main), R.id.lvChildCategory, "Restaurant") != null);
		final Fragment children = shown(main);
		assertTrue(((CheckBox) row(children, R.id.lvChildCategory, "Cafe").findViewById(R.id.chkCategory)).isChecked());
		row(children, R.id.lvChildCategory, "Cafe").findViewById(R.id.chkCategory).performClick();
		// Unchecking Cafe removes id 11, and tapping its name puts it back, so the name toggles
		// like the checkbox.
		waitFor(() -> !chosen().contains("11"));
		row(children, R.id.lvChildCategory, "Cafe").findViewById(R.id.tvCategory).performClick();
		waitFor(() -> chosen().contains("11"));
	}

	@Test
	public void settingsFacebookContactAndTutorial() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		drawer(main, 9);
		assertEquals("Not connected yet", text(main.getWindow().getDecorView(), R.id.tvFacebook));
		click(main, R.id.rlContact);
		// Contact opens the site's contact page in a VIEW intent.
		Intent contact = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, contact.getAction());
		assertEquals(SeemouApp.getBaseUrl() + "contact", contact.getDataString());
		click(main, R.id.rlTutorial);
		// The tutorial row starts TutorialActivity.
		next(main, TutorialActivity.class);

		click(main, R.id.rlFB);
		// peek leaves the intent in place so that next can still take it.
		assertTrue(shadowOf(main).peekNextStartedActivity().getBooleanExtra("FROM_SETTINGS", false));
		final MergeFacebookActivity merge = next(main, MergeFacebookActivity.class);
		click(merge, R.id.btnFacebookLogin);
		waitFor(() -> merge.isFinishing());
		assertEquals("100000000000001", serverRow("users", "id", "1").optString("facebook_id"));
		MainActivity again = next(merge, MainActivity.class);
		drawer(again, 9);
		assertEquals("Connected", text(again.getWindow().getDecorView(), R.id.tvFacebook));
		click(again, R.id.rlFB);
		// Once linked, the Facebook row starts no activity.
		assertEquals(null, shadowOf(again).getNextStartedActivity());
	}
}
