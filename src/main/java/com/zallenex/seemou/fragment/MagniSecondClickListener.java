/*
 * Click handler for the second magni slot of TopTenPromotionFragment. Once magniItems holds two
 * entries, it casts entry 1 to PromotionEntry and adds a PromotionDetailPagerFragment for its id
 * and name over the container, on the back stack. With fewer entries, the click does nothing.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.PromotionEntry;

class MagniSecondClickListener implements OnClickListener
{
	final TopTenPromotionFragment fragment;
	
	MagniSecondClickListener(final TopTenPromotionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		if (fragment.magniItems.size() > 1)
		{
			FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.addToBackStack(null);
			
			fragmentTransaction.add(R.id.container,
				PromotionDetailPagerFragment.newInstance(((PromotionEntry) fragment.magniItems.get(1)).getId(),
					((PromotionEntry) fragment.magniItems.get(1)).getName())).commit();
		}
	}
}
