package com.zallenex.seemou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zallenex.seemou.activity.MainActivity;
import com.zallenex.seemou.fragment.EvoucherDetailsFragment;
import com.zallenex.seemou.fragment.EvoucherFragment;
import com.zallenex.seemou.fragment.EvoucherOutletsFragment;
import com.zallenex.seemou.fragment.EvoucherPhotosFragment;
import com.zallenex.seemou.fragment.OutletDetailFragment;
import com.zallenex.seemou.fragment.OutletListFragment2;
import com.zallenex.seemou.fragment.PromotionEvoucherFragment;
import com.zallenex.seemou.fragment.RewardDetailFragment;
import com.zallenex.seemou.fragment.RewardFilterFragment;
import com.zallenex.seemou.fragment.RewardPagerFragment;
import com.zallenex.seemou.fragment.WalletAllFragment;
import com.zallenex.seemou.fragment.WalletEvoucherDetailsFragment;
import com.zallenex.seemou.fragment.WalletExpireFragment;
import com.zallenex.seemou.fragment.WalletListFragment;
import com.zallenex.seemou.fragment.WalletPagerFragment;
import com.zallenex.seemou.fragment.WalletUsedFragment;

import java.util.Arrays;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class WalletRewardTest extends AppTestBase {

	@Test
	public void evoucherFromOutletTabShowsItsTabsAndGrabsUpToTheUserLimit() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		open(main, OutletDetailFragment.newInstance("101", "Kopi Corner Bukit Bintang", "", 2));
		waitFor(() -> shown(main) instanceof OutletDetailFragment);
		Fragment evouchers = tab(shown(main), 2, PromotionEvoucherFragment.class);
		waitText(evouchers, "Free Kopi");
		View row = row(evouchers, R.id.lvEvoucher, 0);
		row.findViewById(R.id.rlEvoucherRow).performClick();
		waitFor(() -> shown(main) instanceof EvoucherFragment);
		Fragment voucher = shown(main);
		waitText(tab(voucher, 1, EvoucherOutletsFragment.class), "Kopi Corner Bukit Bintang");
		waitText(tab(voucher, 2, EvoucherPhotosFragment.class), "The free kopi");
		Fragment details = tab(voucher, 0, EvoucherDetailsFragment.class);
		waitText(details, "Show this e-voucher at the counter for a free kopi.");
		// Clock type 1: the quantity (100) less the one grabbed
		assertEquals("99", ((TextView) details.getView().findViewById(R.id.tvClockType)).getText().toString());

		// Aina holds one of her two Free Kopi: she may grab one more
		details.getView().findViewById(R.id.btnGrab).performClick();
		confirm();
		waitText(main, main.getString(R.string.success_grab));
		assertEquals(View.VISIBLE, details.getView().findViewById(R.id.btnGrabbed).getVisibility());

		// The outlet's list still offers the grab; the server refuses one beyond the limit
		Crouton.clearCroutonsForActivity(main);
		main.getSupportFragmentManager().popBackStackImmediate();
		row.findViewById(R.id.btnGrab).performClick();
		confirm();
		waitText(main, "You have grabbed the maximum for this e-voucher");
	}

	@Test
	public void rewardsListByStateSortedByPoints() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		Fragment list = drawer(main, 4);
		waitText(list, "Karaoke Room Hour");
		assertInOrder(texts(list.getView()), "Kopi Tumbler", "Movie Ticket", "Cinema Combo", "Karaoke Room Hour");

		Shadows.shadowOf(main).clickMenuItem(R.id.action_filter);
		waitFor(() -> shown(main) instanceof RewardFilterFragment);
		View filter = shown(main).getView();
		Spinner state = (Spinner) filter.findViewById(R.id.spState);
		state.setSelection(Arrays.asList(main.getResources().getStringArray(R.array.filter_state_array))
				.indexOf("Kuala Lumpur"));
		filter.findViewById(R.id.radioDesc).performClick();
		waitFor(() -> "Kuala Lumpur".equals(SessionPrefs.getStringPref(main, "PREF_STATE_EN")));
		main.onBackPressed();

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
		clickRow((AdapterView<?>) list.getView().findViewById(R.id.gvReward), 1);
		waitFor(() -> shown(main) instanceof RewardPagerFragment);
		Fragment reward = shown(main);
		Fragment details = tab(reward, 0, RewardDetailFragment.class);
		waitText(details, "One movie ticket.");
		Fragment outlets = tab(reward, 1, OutletListFragment2.class);
		waitText(outlets, "Kopi Corner Bukit Bintang");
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
		waitText(owned, "-401-RW401-");
		// Grabbed, with points to spare: the button says so rather than "Not enough points"
		assertEquals(main.getString(R.string.ev_grabbed), ((TextView) owned.getView().findViewById(R.id.btnGrabbed)).getText().toString());
		Crouton.clearCroutonsForActivity(main);
		owned.getView().findViewById(R.id.ivBarCode).performLongClick();
		submitCode(main, "1011");
		waitText(main, main.getString(R.string.scan_redeem_success));
	}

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
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		Shadows.shadowOf(menu).clickOnItem(0);
		waitFor(() -> !texts(expired.getView()).contains("Old Karaoke Voucher"));

		// Opened afresh, the expired tab is loaded from the server again
		Fragment again = tab(drawer(main, 5), 2, WalletExpireFragment.class);
		waitFor(() -> again.getView().findViewById(R.id.rlNoResult).getVisibility() == View.VISIBLE);
		assertFalse(texts(again.getView()).contains("Old Karaoke Voucher"));
	}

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
		waitText(voucher, "1-302-EV302-000905-V");
		// RM3 Off Nasi Lemak can't be refunded: no refund button
		assertEquals(View.GONE, voucher.getView().findViewById(R.id.btnRedeem).getVisibility());

		View barcode = voucher.getView().findViewById(R.id.ivBarCode);
		barcode.performLongClick();
		submitCode(main, "1011");
		waitText(main, "The code is not valid for this item");
		Crouton.clearCroutonsForActivity(main);
		barcode.performLongClick();
		submitCode(main, "1022");
		waitText(main, main.getString(R.string.scan_redeem_success));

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
		kopi.getView().findViewById(R.id.btnRedeem).performClick();
		waitText(main, "Free Kopi refunded");
		waitFor(() -> shown(main) instanceof WalletPagerFragment);
	}

	private static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Adds a screen over the current one, as the app's click listeners do. */
	private static void open(MainActivity main, Fragment fragment) {
		main.getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.container, fragment).commit();
	}

	/** Selects a tab of a pager screen and returns the tab's fragment once its view exists. */
	private static <T extends Fragment> T tab(Fragment pagerScreen, int position, Class<T> type) throws Exception {
		waitFor(() -> pagerScreen.getView() != null);
		((ViewPager) pagerScreen.getView().findViewById(R.id.pager)).setCurrentItem(position, false);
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
		waitFor(() -> list.getChildAt(position) != null);
		return list.getChildAt(position);
	}

	private static void clickRow(AdapterView<?> list, int position) throws Exception {
		waitFor(() -> list.getChildAt(position) != null);
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	/** Taps "yes" on the confirmation dialog shown last. */
	private static void confirm() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Types a code into the code dialog that a long press on a barcode opens, and submits it. */
	private static void submitCode(MainActivity main, String code) throws Exception {
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof DialogFragment);
		Dialog dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
		((EditText) dialog.findViewById(R.id.etSecretCode)).setText(code);
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") == null);
	}

	private static void assertInOrder(String text, String... items) {
		int at = -1;
		for (String item : items) {
			int next = text.indexOf(item);
			assertTrue(item + " after the one before it in:\n" + text, next > at);
			at = next;
		}
	}
}
