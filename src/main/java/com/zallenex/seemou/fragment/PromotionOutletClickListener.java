package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.OutletEntry;

/**
 * Opens the detail screen for the tapped outlet on top of the promotion's outlet list.
 */
class PromotionOutletClickListener implements OnItemClickListener
{
	final PromotionOutletListFragment fragment;
	
	PromotionOutletClickListener(final PromotionOutletListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The position indexes the same list the adapter shows, so the two must stay in step.
		OutletEntry selectedObj = (OutletEntry) fragment.outlets.get(position);
		FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// With the back stack entry, Back removes the detail screen. Because add() is used, the
		// list fragment stays underneath with its rows.
		fragmentTransaction.addToBackStack(null);
		// The id is passed as the first argument, the name as the second, the promotion
		// name as the third, and the last value is 0.
		fragmentTransaction.add(R.id.container,
			OutletDetailFragment.newInstance(selectedObj.getId(), selectedObj.getName(), fragment.promotionName, 0))
			.commit();
	}
}
