/*
 * Exercises e-vouchers, rewards and the wallet under Robolectric. It covers grabbing up to the
 * per-user limit, the rewards grid with its state and sort filter and its paging, redeeming by an
 * outlet code typed into the barcode dialog, refunds, removing expired items, and tabs that
 * refresh after an empty load. Tests open screens through the drawer or by adding fragments to the
 * main container, then pick each tab's fragment among the pager's child fragments once its view
 * exists. Stopping and restarting the app's Volley queue holds replies back, so a test can act
 * while a request is outstanding. Server tables are read to check what arrived.
 */
package com.zallenex.seemou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.zallenex.seemou.activity.MainActivity;
import com.zallenex.seemou.fragment.EvoucherDetailsFragment;
import com.zallenex.seemou.fragment.EvoucherFragment;
import com.zallenex.seemou.fragment.EvoucherOutletsFragment;
import com.zallenex.seemou.fragment.EvoucherPhotosFragment;
import com.zallenex.seemou.fragment.OutletDetailFragment;
import com.zallenex.seemou.fragment.RewardOutletListFragment;
import com.zallenex.seemou.fragment.PromotionEvoucherFragment;
import com.zallenex.seemou.fragment.PromotionDetailEvoucherFragment;
import com.zallenex.seemou.fragment.PromotionDetailPagerFragment;
import com.zallenex.seemou.fragment.RewardDetailFragment;
import com.zallenex.seemou.fragment.RewardFilterFragment;
import com.zallenex.seemou.fragment.RewardListFragment;
import com.zallenex.seemou.fragment.RewardPagerFragment;
import com.zallenex.seemou.fragment.WalletAllFragment;
import com.zallenex.seemou.fragment.WalletEvoucherDetailsFragment;
import com.zallenex.seemou.fragment.WalletExpireFragment;
import com.zallenex.seemou.fragment.WalletListFragment;
import com.zallenex.seemou.fragment.WalletPagerFragment;
import com.zallenex.seemou.fragment.WalletUsedFragment;

import java.util.Arrays;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class WalletRewardTest extends AppTestBase {

	/**
	 * From an outlet's e-voucher tab, Free Kopi opens with its outlets, photos and details tabs. A
	 * grab from the details tab succeeds. A second grab from the outlet's list is refused by the
	 * server because it is past the per-user limit.
	 */
	@Test
	public void evoucherFromOutletTabShowsItsTabsAndGrabsUpToTheUserLimit() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		open(main, OutletDetailFragment.newInstance("101", "Kopi Corner Bukit Bintang", "", 2));
		waitFor(() -> shown(main) instanceof OutletDetailFragment);
		Fragment evouchers = tab(shown(main), 2, PromotionEvoucherFragment.class);
		waitText(evouchers, "Free Kopi");
		View row = row(evouchers, R.id.lvEvoucher, 0);
		// The click goes to the row's inner layout, which opens the e-voucher screen, and not to
		// its grab button.
		row.findViewById(R.id.rlEvoucherRow).performClick();
		waitFor(() -> shown(main) instanceof EvoucherFragment);
		Fragment voucher = shown(main);
		waitText(tab(voucher, 1, EvoucherOutletsFragment.class), "Kopi Corner Bukit Bintang");
		Fragment photos = tab(voucher, 2, EvoucherPhotosFragment.class);
		waitText(photos, "The free kopi");
		pullAndTouch(photos, (ListView) photos.getView().findViewById(R.id.lvPhoto));
		waitText(photos, "The free kopi");
		Fragment details = tab(voucher, 0, EvoucherDetailsFragment.class);
		waitText(details, "Show this e-voucher at the counter for a free kopi.");
		// Clock type 1: the quantity (100) less the one grabbed
		assertEquals("99", ((TextView) details.getView().findViewById(R.id.tvClockType)).getText().toString());

		// Aina holds one of her two Free Kopi: she may grab one more
		details.getView().findViewById(R.id.btnGrab).performClick();
		// The grab asks for confirmation, and nothing is sent until "yes" is tapped.
		confirm();
		waitText(main, main.getString(R.string.success_grab));
		assertEquals(View.VISIBLE, details.getView().findViewById(R.id.btnGrabbed).getVisibility());

		// The outlet's list still offers the grab; the server refuses one beyond the limit
		Crouton.clearCroutonsForActivity(main);
		// Popping the e-voucher screen shows the outlet screen again, and the row view kept from
		// before is reused for the second grab.
		main.getSupportFragmentManager().popBackStackImmediate();
		row.findViewById(R.id.btnGrab).performClick();
		confirm();
		waitText(main, "You have grabbed the maximum for this e-voucher");
	}

	/**
	 * The rewards list orders by points from the start. The filter then picks Kuala Lumpur with
	 * descending order, after which only that state's rewards remain, in reverse order.
	 */
	@Test
	public void rewardsListByStateSortedByPoints() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		Fragment list = drawer(main, 4);
		waitText(list, "Karaoke Room Hour");
		assertInOrder(texts(list.getView()), "Kopi Tumbler", "Movie Ticket", "Cinema Combo", "Karaoke Room Hour");

		// a state saved under its name in another language is not in the list
		SessionPrefs.putStringPref(main, "PREF_STATE", "吉隆坡");
		Shadows.shadowOf(main).clickMenuItem(R.id.action_filter);
		waitFor(() -> shown(main) instanceof RewardFilterFragment);
		View filter = shown(main).getView();
		Spinner state = (Spinner) filter.findViewById(R.id.spState);
		waitFor(() -> state.getSelectedView() != null);
		assertTrue("the state shown is cut off", state.getHeight() >= state.getSelectedView().getHeight());
		// The index is looked up in the same string array the spinner shows, so the position
		// matches the label.
		state.setSelection(Arrays.asList(main.getResources().getStringArray(R.array.filter_state_array))
				.indexOf("Kuala Lumpur"));
		filter.findViewById(R.id.radioDesc).performClick();
		// Waiting for the English name under PREF_STATE_EN confirms that the choice was stored
		// before going back.
		waitFor(() -> "Kuala Lumpur".equals(SessionPrefs.getStringPref(main, "PREF_STATE_EN")));
		main.onBackPressed();

		// Reopening drawer row 4 builds a new list that reads the stored filter.
		Fragment filtered = drawer(main, 4);
		waitText(filtered, "Movie Ticket");
		String shown = texts(filtered.getView());
		assertInOrder(shown, "Cinema Combo", "Movie Ticket");
		assertFalse(shown.contains("Kopi Tumbler"));
		assertFalse(shown.contains("Karaoke Room Hour"));
	}

	@Test
	public void rewardDetailGrabThenRedeemWithTheOutletCode() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		Fragment list = drawer(main, 4);
		waitText(list, "Movie Ticket");
		// Position 1 is Movie Ticket, second in the points order checked in the test above.
		clickRow((AdapterView<?>) list.getView().findViewById(R.id.gvReward), 1);
		waitFor(() -> shown(main) instanceof RewardPagerFragment);
		Fragment reward = shown(main);
		Fragment details = tab(reward, 0, RewardDetailFragment.class);
		waitText(details, "One movie ticket.");
		Fragment outlets = tab(reward, 1, RewardOutletListFragment.class);
		waitText(outlets, "Kopi Corner Bukit Bintang");
		waitText(outlets, "Gadget Hub Mid Valley");
		// The outlet list is pulled with a touch while it loads, and must still show its last
		// outlet afterwards.
		pullAndTouch(outlets, (ListView) outlets.getView().findViewById(R.id.lvOutlet));
		waitText(outlets, "Gadget Hub Mid Valley");

		details.getView().findViewById(R.id.btnGrab).performClick();
		confirm();
		waitText(main, main.getString(R.string.success_grab_reward));

		// The grabbed reward is in the wallet; its barcode takes the outlet's code
		Fragment wallet = drawer(main, 5);
		Fragment rewards = tab(wallet, 1, WalletAllFragment.class);
		waitText(rewards, "Movie Ticket");
		// Newest first: Movie Ticket, then Kopi Tumbler
		clickRow((AdapterView<?>) rewards.getView().findViewById(R.id.lvWallet), 0);
		waitFor(() -> shown(main) instanceof RewardPagerFragment);
		Fragment owned = tab(shown(main), 0, RewardDetailFragment.class);
		// The barcode text carries reward 401, so its appearance shows that the owned reward's
		// details have loaded.
		waitText(owned, "-401-RW401-");
		// Grabbed, with points to spare: the button says so rather than "Not enough points"
		assertEquals(main.getString(R.string.ev_grabbed), ((TextView) owned.getView().findViewById(R.id.btnGrabbed)).getText().toString());
		Crouton.clearCroutonsForActivity(main);
		// A long press on the barcode opens the code dialog. The outlet code entered there redeems
		// the reward.
		owned.getView().findViewById(R.id.ivBarCode).performLongClick();
		submitCode(main, "1011");
		waitText(main, main.getString(R.string.scan_redeem_success));
	}

	/**
	 * Lists the wallet's e-voucher, reward and expired tabs, and removes an expired item through
	 * its long-press menu, after which a fresh load no longer shows it. A reward is then removed
	 * while the request queue is stopped, so the reply arrives after the wallet screen has been
	 * replaced.
	 */
	@Test
	public void walletTabsListItemsAndRemoveAnExpiredOne() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		Fragment wallet = drawer(main, 5);
		assertTrue(wallet instanceof WalletPagerFragment);
		Fragment evouchers = tab(wallet, 0, WalletListFragment.class);
		waitText(evouchers, "RM3 Off Nasi Lemak");
		String active = texts(evouchers.getView());
		assertTrue(active.contains("Free Kopi"));
		assertFalse(active.contains("Old Karaoke Voucher"));
		waitText(tab(wallet, 1, WalletAllFragment.class), "Kopi Tumbler");
		Fragment expired = tab(wallet, 2, WalletExpireFragment.class);
		waitText(expired, "Old Karaoke Voucher");

		row(expired, R.id.lvWalletExpire, 0).performLongClick();
		// The long press shows an AlertDialog list, and item 0 is the remove action.
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		Shadows.shadowOf(menu).clickOnItem(0);
		waitFor(() -> !texts(expired.getView()).contains("Old Karaoke Voucher"));

		// Opened afresh, the expired tab is loaded from the server again
		Fragment again = tab(drawer(main, 5), 2, WalletExpireFragment.class);
		waitFor(() -> again.getView().findViewById(R.id.rlNoResult).getVisibility() == View.VISIBLE);
		assertFalse(texts(again.getView()).contains("Old Karaoke Voucher"));

		// A reward removed just before leaving the wallet: the reply comes after the screen has gone
		Fragment rewards = tab(drawer(main, 5), 1, WalletAllFragment.class);
		waitText(rewards, "Kopi Tumbler");
		// With the queue stopped, the remove request waits until drawer row 4 has replaced the
		// wallet screen. Restarting the queue lets it reach the server, and settle gives the late
		// reply time to arrive with no wallet view present.
		RequestQueue requests = app().getRequestQueue();
		requests.stop();
		row(rewards, R.id.lvWallet, 0).performLongClick();
		Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		drawer(main, 4);
		requests.start();
		waitFor(() -> serverRow("wallet", "id", "903") == null);
		settle();
	}

	/**
	 * Opens the newest wallet e-voucher, which has no refund button. Its barcode dialog refuses
	 * one code and accepts another, after which the item moves to the used tab. The remaining Free
	 * Kopi is then refunded, and the screen returns to the wallet pager.
	 */
	@Test
	public void walletEvoucherShowsQrRedeemsByCodeAndRefunds() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		Fragment wallet = drawer(main, 5);
		Fragment evouchers = tab(wallet, 0, WalletListFragment.class);
		waitText(evouchers, "RM3 Off Nasi Lemak");
		// Newest first: RM3 Off Nasi Lemak (905), then Free Kopi (901)
		clickRow((AdapterView<?>) evouchers.getView().findViewById(R.id.lvWallet), 0);
		waitFor(() -> shown(main) instanceof EvoucherFragment);
		Fragment voucher = tab(shown(main), 0, WalletEvoucherDetailsFragment.class);
		// The barcode text carries wallet item 905, which shows that the right item opened.
		waitText(voucher, "1-302-EV302-000905-V");
		// RM3 Off Nasi Lemak can't be refunded: no refund button
		assertEquals(View.GONE, voucher.getView().findViewById(R.id.btnRedeem).getVisibility());

		View barcode = voucher.getView().findViewById(R.id.ivBarCode);
		barcode.performLongClick();
		// Code "1011" is refused for this item and "1022" is accepted, so the check depends on the
		// code and not only on whether one was entered.
		submitCode(main, "1011");
		waitText(main, "The code is not valid for this item");
		Crouton.clearCroutonsForActivity(main);
		barcode.performLongClick();
		submitCode(main, "1022");
		waitText(main, main.getString(R.string.scan_redeem_success));

		// Popping the e-voucher screen returns to the wallet, whose used tab at 3 now lists the
		// redeemed item.
		main.getSupportFragmentManager().popBackStackImmediate();
		waitText(tab(wallet, 3, WalletUsedFragment.class), "RM3 Off Nasi Lemak");

		// Reloaded, the e-voucher tab holds only Free Kopi, which can be refunded
		Crouton.clearCroutonsForActivity(main);
		evouchers = tab(wallet, 0, WalletListFragment.class);
		waitText(evouchers, "Free Kopi");
		assertFalse(texts(evouchers.getView()).contains("RM3 Off Nasi Lemak"));
		clickRow((AdapterView<?>) evouchers.getView().findViewById(R.id.lvWallet), 0);
		waitFor(() -> shown(main) instanceof EvoucherFragment);
		Fragment kopi = tab(shown(main), 0, WalletEvoucherDetailsFragment.class);
		waitText(kopi, "1-301-EV301-000901-V");
		TextView refund = (TextView) kopi.getView().findViewById(R.id.btnRedeem);
		assertTrue(refund.isShown());
		assertEquals(main.getString(R.string.button_refund), refund.getText().toString());
		// The refund sends the request and, on success, returns to the wallet pager.
		kopi.getView().findViewById(R.id.btnRedeem).performClick();
		waitText(main, "Free Kopi refunded");
		waitFor(() -> shown(main) instanceof WalletPagerFragment);
	}

	/**
	 * The second user's wallet starts empty. Each tab first shows its no-result view. A row added
	 * on the server then shows after a refresh, and a second refresh is touched before its reply.
	 */
	@Test
	public void walletTabsShowWhatARefreshBringsAfterAnEmptyLoad() throws Exception {
		// The second user's wallet, emptied: its one used e-voucher is set aside
		JSONObject used = serverRow("wallet", "id", "904");
		server.table("wallet").remove(used);
		MainActivity main = loginAs("60198765432", "password1");
		Fragment wallet = drawer(main, 5);
		// Each tab gets its own list id and a new active row for the item it lists.
		refreshAfterAnEmptyLoad(tab(wallet, 0, WalletListFragment.class), R.id.lvWallet,
				walletRow("961", "evoucher_id", "301"), "Free Kopi");
		refreshAfterAnEmptyLoad(tab(wallet, 1, WalletAllFragment.class), R.id.lvWallet,
				walletRow("962", "reward_id", "401"), "Movie Ticket");
		refreshAfterAnEmptyLoad(tab(wallet, 2, WalletExpireFragment.class), R.id.lvWalletExpire,
				walletRow("963", "evoucher_id", "304"), "Old Karaoke Voucher");
		refreshAfterAnEmptyLoad(tab(wallet, 3, WalletUsedFragment.class), R.id.lvWallet, used, "Free Screen Protector");
	}

	/**
	 * E-voucher 302 and reward 402 are given empty strings for their counts. Their details and
	 * wallet screens must still load and show "Unlimited", and no screen on the way may log an
	 * address that carries the token.
	 */
	@Test
	public void unlimitedVoucherAndRewardWithoutCountsStillShow() throws Exception {
		// Unlimited, RM3 Off Nasi Lemak and Kopi Tumbler come with no number for their quantity or limit
		serverRow("evouchers", "id", "302").put("quantity", "").put("per_user_quantity", "");
		serverRow("rewards", "id", "402").put("quantity", "");
		MainActivity main = loginAs("60123456789", "secret123");

		open(main, PromotionDetailPagerFragment.newInstance("202", "Nasi Lemak Breakfast Deal"));
		waitFor(() -> shown(main) instanceof PromotionDetailPagerFragment);
		Fragment evouchers = tab(shown(main), 3, PromotionDetailEvoucherFragment.class);
		waitText(evouchers, "RM3 Off Nasi Lemak");
		row(evouchers, R.id.lvEvoucher, 0).findViewById(R.id.rlEvoucherRow).performClick();
		waitFor(() -> shown(main) instanceof EvoucherFragment);
		Fragment voucher = shown(main);
		Fragment details = tab(voucher, 0, EvoucherDetailsFragment.class);
		waitText(details, "RM3 off any nasi lemak set.");
		// The empty per-user limit shows as "Unlimited" and not as a number.
		assertEquals("Unlimited", ((TextView) details.getView().findViewById(R.id.tvPerUser)).getText().toString());
		waitText(tab(voucher, 1, EvoucherOutletsFragment.class), "Nasi Lemak House");
		waitText(tab(voucher, 2, EvoucherPhotosFragment.class), "RM3 Off Nasi Lemak");

		Fragment owned = tab(drawer(main, 5), 0, WalletListFragment.class);
		waitText(owned, "RM3 Off Nasi Lemak");
		clickRow((AdapterView<?>) owned.getView().findViewById(R.id.lvWallet), 0);
		waitFor(() -> shown(main) instanceof EvoucherFragment);
		waitText(tab(shown(main), 0, WalletEvoucherDetailsFragment.class), "1-302-EV302-000905-V");

		Fragment rewards = drawer(main, 4);
		waitText(rewards, "Kopi Tumbler");
		clickRow((AdapterView<?>) rewards.getView().findViewById(R.id.gvReward), 0);
		waitFor(() -> shown(main) instanceof RewardPagerFragment);
		waitText(tab(shown(main), 0, RewardDetailFragment.class), "Unlimited");

		// The addresses these screens loaded carry the user's token: none is logged
		for (String tag : new String[] {"EvoucherDetailsFragment", "evoucher outlet ", "evoucher photos", "Wallet EV",
				"WalletEvoucherDetailsFragment", "Rewards ", "Reward details"}) {
			for (ShadowLog.LogItem line : ShadowLog.getLogsForTag(tag)) {
				assertFalse(line.msg, line.msg.contains("/token/"));
			}
		}
	}

	/**
	 * A grab tapped again while its reply is outstanding, after the row has bound again, must not
	 * send a second request.
	 */
	@Test
	public void listGrabIsSentOnceWhileItsRowBindsAgain() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		open(main, OutletDetailFragment.newInstance("102", "Nasi Lemak House", "", 2));
		waitFor(() -> shown(main) instanceof OutletDetailFragment);
		Fragment evouchers = tab(shown(main), 2, PromotionEvoucherFragment.class);
		waitText(evouchers, "RM3 Off Nasi Lemak");
		ListView list = (ListView) evouchers.getView().findViewById(R.id.lvEvoucher);
		View row = row(evouchers, R.id.lvEvoucher, 0);

		// The grab's reply is still to come when the row binds again, as on a scroll, and is tapped again
		RequestQueue requests = app().getRequestQueue();
		// The queue is stopped so the first grab's reply cannot arrive. The small progress bar
		// shows that the grab is outstanding.
		requests.stop();
		row.findViewById(R.id.btnGrab).performClick();
		confirm();
		waitFor(() -> row.findViewById(R.id.pbSmall).getVisibility() == View.VISIBLE);
		// Calling getView on position 0 with the same row rebinds it, as a scroll would, before
		// the second tap.
		list.getAdapter().getView(0, row, list);
		row.findViewById(R.id.btnGrab).performClick();
		confirm();
		// The test waits until the second confirmation has closed before the queue starts, so both
		// taps happen before any reply.
		waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		requests.start();
		waitText(main, main.getString(R.string.success_grab));
		settle();
		// No limit per user: each grab sent adds one to the wallet, beside the one Aina held
		int held = 0;
		for (JSONObject item : server.table("wallet")) {
			if (item.optString("user_id").equals("1") && item.optString("evoucher_id").equals("302")) {
				held++;
			}
		}
		assertEquals(2, held);
	}

	/**
	 * With the API base pointed where no reply comes, both redeem and refund show their failure
	 * text. The wallet row stays active on the server.
	 */
	@Test
	public void walletEvoucherRedeemAndRefundWithoutConnectionSayTheyFailed() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		Fragment evouchers = tab(drawer(main, 5), 0, WalletListFragment.class);
		waitText(evouchers, "Free Kopi");
		// Newest first: RM3 Off Nasi Lemak, then Free Kopi, which can be refunded
		clickRow((AdapterView<?>) evouchers.getView().findViewById(R.id.lvWallet), 1);
		waitFor(() -> shown(main) instanceof EvoucherFragment);
		Fragment kopi = tab(shown(main), 0, WalletEvoucherDetailsFragment.class);
		waitText(kopi, "1-301-EV301-000901-V");

		// No connection: the requests fail with no reply at all
		System.setProperty("seemou.api.v1", "http://127.0.0.1:1/api/v1/");
		kopi.getView().findViewById(R.id.ivBarCode).performLongClick();
		submitCode(main, "1022");
		waitText(main, main.getString(R.string.scan_redeem_fail));
		Crouton.clearCroutonsForActivity(main);
		kopi.getView().findViewById(R.id.btnRedeem).performClick();
		waitText(main, "Error in refunding");
		// The server row is read after both failures to confirm that the refund never reached it.
		assertEquals("active", serverRow("wallet", "id", "901").optString("status"));
	}

	/**
	 * Extra rewards make the grid longer than one screen. While the first page is outstanding, two
	 * stops at the end must not ask for another page. A rebound row drops an image the new reward
	 * lacks, and a refresh scrolled before its reply still ends with the grid loaded.
	 */
	@Test
	public void rewardsGridLoadsOnePageAtATimeAndRebindsRows() throws Exception {
		// Reward 401, Movie Ticket, loses its image so that the rebind below has no picture to
		// show.
		serverRow("rewards", "id", "401").put("image", "");
		// More rewards than the grid shows at once, after the four of the data file
		for (int i = 1; i <= 8; i++) {
			// Copies reward 403 eight times with ids "411" to "418", names "Extra Reward 1" to "8"
			// and 501 to 508 points.
			server.table("rewards").add(new JSONObject(serverRow("rewards", "id", "403").toString())
					.put("id", "41" + i).put("name", "Extra Reward " + i).put("points_needed", 500 + i));
		}
		MainActivity main = loginAs("60123456789", "secret123");
		RequestQueue requests = app().getRequestQueue();
		requests.stop();
		RewardListFragment list = (RewardListFragment) drawer(main, 4);
		GridView grid = (GridView) list.getView().findViewById(R.id.gvReward);
		// Scrolling stops twice at the end of the grid while its first page is still to come
		list.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		list.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Only page "1" is in flight, so neither stop asked for a page beyond it.
		assertEquals(Arrays.asList("1"), pagesInFlight("/reward/retrieve/"));
		requests.start();
		waitText(list, "Karaoke Room Hour");

		// The row that shows Kopi Tumbler's picture, bound to Movie Ticket, which has none, drops it
		ImageView image = (ImageView) grid.getChildAt(0).findViewById(R.id.ivImage);
		// The check waits for Picasso's drawable and not a placeholder, so that the later change
		// shows the picture itself was dropped.
		waitFor(() -> image.getDrawable() != null && image.getDrawable().getClass().getName().contains("Picasso"));
		Drawable kopi = image.getDrawable();
		// Binds position 1, Movie Ticket, into the view that showed position 0. The drawable must
		// change, because the reward has no image.
		grid.getAdapter().getView(1, grid.getChildAt(0), grid);
		waitFor(() -> image.getDrawable() != kopi);

		// Refreshed, the grid is scrolled before the reply comes
		requests.stop();
		list.onRefresh();
		grid.scrollListBy(grid.getHeight());
		settle();
		requests.start();
		waitFor(() -> list.getView().findViewById(R.id.progressBarMain).getVisibility() == View.GONE);
		waitText(list, "Karaoke Room Hour");
	}

	/**
	 * A wallet tab that loaded empty shows the row that a refresh brings, with no "no result" over it;
	 * refreshed again, its row is tapped before the reply comes.
	 */
	private <T extends Fragment & SwipeRefreshLayout.OnRefreshListener> void refreshAfterAnEmptyLoad(T tab, int listId,
			JSONObject row, String name) throws Exception {
		// The no-result view is kept so that it can be checked after the refresh fills the list.
		View noResult = tab.getView().findViewById(R.id.rlNoResult);
		waitFor(() -> noResult.getVisibility() == View.VISIBLE);
		// The row is added on the server only after the empty load has shown, so the refresh is
		// the first load that can return it.
		server.table("wallet").add(row);
		tab.onRefresh();
		waitText(tab, name);
		assertEquals(View.GONE, noResult.getVisibility());

		// The second refresh is tapped before its reply. The progress bar must then hide and the
		// row must show again.
		tab.onRefresh();
		tapFirstRow((ListView) tab.getView().findViewById(listId));
		waitFor(() -> tab.getView().findViewById(R.id.progressBarMain).getVisibility() == View.GONE);
		waitText(tab, name);
	}

	/** Taps the first row of a list with a finger's down and up. */
	private static void tapFirstRow(AbsListView list) {
		View row = list.getChildAt(0);
		// The centre of the first row, in the list's coordinates, because the row's left and top
		// are relative to the list.
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** An active wallet row of the second user. */
	private static JSONObject walletRow(String id, String field, String itemId) throws Exception {
		// The serial is "S" plus the id, so "961" gets "S961".
		return new JSONObject().put("id", id).put("user_id", "2").put(field, itemId).put("serial", "S" + id)
				.put("status", "active").put("created_at", "2026-03-05 10:00:00");
	}

	/** Idles a second, for replies that may still come. */
	private static void settle() throws Exception {
		// Uses wall-clock time, so waitFor keeps polling until a full second has passed whatever
		// the looper does.
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() >= end);
	}

	private static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Adds a screen over the current one, as the app's click listeners do. */
	private static void open(MainActivity main, Fragment fragment) {
		// Adding to the back stack lets back and popBackStackImmediate return to the screen below.
		main.getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.container, fragment).commit();
	}

	/** Selects a tab of a pager screen and returns the tab's fragment once its view exists. */
	private static <T extends Fragment> T tab(Fragment pagerScreen, int position, Class<T> type) throws Exception {
		waitFor(() -> pagerScreen.getView() != null);
		((ViewPager) pagerScreen.getView().findViewById(R.id.pager)).setCurrentItem(position, false);
		// Returns the first child fragment of the requested type that has a view. If two tabs
		// shared a type, the first one found would be returned.
		waitFor(() -> find(pagerScreen, type) != null);
		return find(pagerScreen, type);
	}

	private static <T extends Fragment> T find(Fragment pagerScreen, Class<T> type) {
		for (Fragment tab : pagerScreen.getChildFragmentManager().getFragments()) {
			if (type.isInstance(tab) && tab.getView() != null) {
				return type.cast(tab);
			}
		}
		return null;
	}

	private static void waitText(Fragment fragment, String text) throws Exception {
		waitFor(() -> fragment.getView() != null && texts(fragment.getView()).contains(text));
	}

	private static void waitText(MainActivity main, String text) throws Exception {
		waitFor(() -> texts(main.getWindow().getDecorView()).contains(text));
	}

	private static View row(Fragment fragment, int listId, int position) throws Exception {
		ListView list = (ListView) fragment.getView().findViewById(listId);
		// Waits until the row at that position is laid out, because getChildAt counts only
		// laid-out rows.
		waitFor(() -> list.getChildAt(position) != null);
		return list.getChildAt(position);
	}

	private static void clickRow(AdapterView<?> list, int position) throws Exception {
		waitFor(() -> list.getChildAt(position) != null);
		// The click goes through the list's item click, with the row view, position and id as a
		// tap would give them.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	/** Taps "yes" on the confirmation dialog shown last. */
	private static void confirm() throws Exception {
		// The latest dialog must be showing, so a dialog that was already dismissed is not
		// accepted again.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Types a code into the code dialog that a long press on a barcode opens, and submits it. */
	private static void submitCode(MainActivity main, String code) throws Exception {
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof DialogFragment);
		// The code dialog is the DialogFragment tagged "dialog". The wait after the submit makes
		// sure it has closed before the test continues.
		Dialog dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
		((EditText) dialog.findViewById(R.id.etSecretCode)).setText(code);
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") == null);
	}

	/**
	 * Each item must first occur after the first occurrence of the one before. For "A B C" with
	 * items "B","C", the positions go from -1 to 2 to 4. A missing item gives -1 and fails.
	 */
	private static void assertInOrder(String text, String... items) {
		int at = -1;
		for (String item : items) {
			int next = text.indexOf(item);
			assertTrue(item + " after the one before it in:\n" + text, next > at);
			at = next;
		}
	}
}
