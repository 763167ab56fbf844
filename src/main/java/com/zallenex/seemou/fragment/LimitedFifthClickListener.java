/*
 * Opens the detail of limItems entry 4; while four or fewer items are loaded, the click does
 * nothing.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class LimitedFifthClickListener implements OnClickListener
{
	final TopTenPromotionFragment fragment;
	
	LimitedFifthClickListener(final TopTenPromotionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		if (fragment.limItems.size() > 4)
		{
			fragment.showLimitedDetail(4);
		}
	}
}
