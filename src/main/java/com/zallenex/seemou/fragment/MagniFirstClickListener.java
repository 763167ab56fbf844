/*
 * Click handler for the first magni slot of TopTenPromotionFragment. Once magniItems holds an
 * entry, it casts entry 0 to PromotionEntry and adds a PromotionDetailPagerFragment for its id and
 * name over the container, on the back stack. While the list is empty, the click does nothing.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.PromotionEntry;

class MagniFirstClickListener implements OnClickListener
{
	final TopTenPromotionFragment fragment;
	
	MagniFirstClickListener(final TopTenPromotionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		if (fragment.magniItems.size() > 0)
		{
			FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.addToBackStack(null);
			
			fragmentTransaction.add(R.id.container,
				PromotionDetailPagerFragment.newInstance(((PromotionEntry) fragment.magniItems.get(0)).getId(),
					((PromotionEntry) fragment.magniItems.get(0)).getName())).commit();
		}
	}
}
