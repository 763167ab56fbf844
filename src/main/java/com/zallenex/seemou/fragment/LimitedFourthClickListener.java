/*
 * Opens the detail of limItems entry 3; while three or fewer items are loaded, the click does
 * nothing.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class LimitedFourthClickListener implements OnClickListener
{
	final TopTenPromotionFragment fragment;
	
	LimitedFourthClickListener(final TopTenPromotionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		if (fragment.limItems.size() > 3)
		{
			fragment.showLimitedDetail(3);
		}
	}
}
