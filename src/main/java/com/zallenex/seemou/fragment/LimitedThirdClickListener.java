/*
 * Opens the detail of limItems entry 2; while two or fewer items are loaded, the click does
 * nothing.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class LimitedThirdClickListener implements OnClickListener
{
	final TopTenPromotionFragment fragment;
	
	LimitedThirdClickListener(final TopTenPromotionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		if (fragment.limItems.size() > 2)
		{
			fragment.showLimitedDetail(2);
		}
	}
}
