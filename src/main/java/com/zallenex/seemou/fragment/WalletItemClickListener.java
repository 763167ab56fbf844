/*
 * Opens the detail screen for a tapped wallet row: reward entries get a RewardPagerFragment and
 * the rest get an EvoucherFragment that also carries the wallet id. The new fragment is added over
 * the list in R.id.container and recorded on the back stack, so Back returns to the list.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.WalletEntry;

class WalletItemClickListener implements AdapterView.OnItemClickListener {

	private final WalletListFragment fragment;

	WalletItemClickListener(WalletListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes walletItems directly, which matches the rows because the adapter is
		// built from that list.
		WalletEntry item = (WalletEntry) fragment.walletItems.get(position);

		FragmentTransaction transaction = fragment.getActivity()
				.getSupportFragmentManager()
				.beginTransaction();
		transaction.addToBackStack(null);

		if (item.isReward()) {
			Fragment frag = RewardPagerFragment.newInstance(item.getRewardId(),
					item.getName(), "", true);

			transaction.add(R.id.container, frag).commit();
		} else {
			Fragment frag = EvoucherFragment.newInstance(
					item.getEvoucherId(), item.getName(), "", true, item.getWalletId());

			transaction.add(R.id.container, frag).commit();
		}
	}
}
