/*
 * Opens the detail of limItems entry 1; while one or no item is loaded, the click does nothing.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class LimitedSecondClickListener implements OnClickListener
{
	final TopTenPromotionFragment fragment;
	
	LimitedSecondClickListener(final TopTenPromotionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		if (fragment.limItems.size() > 1)
		{
			fragment.showLimitedDetail(1);
		}
	}
}
