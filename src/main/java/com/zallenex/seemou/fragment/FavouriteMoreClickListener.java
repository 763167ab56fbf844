/*
 * Click handler on TopTenPromotionFragment that opens PromotionPagerFragment.newInstance(2) over
 * the container, in a back-stack transaction so that Back returns to the top-ten screen.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallenex.seemou.R;

class FavouriteMoreClickListener implements OnClickListener
{
	final TopTenPromotionFragment fragment;
	
	FavouriteMoreClickListener(final TopTenPromotionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.addToBackStack(null);
		// add, not replace, leaves the top-ten fragment under the new one.
		fragmentTransaction.add(R.id.container, PromotionPagerFragment.newInstance(2)).commit();
	}
}
