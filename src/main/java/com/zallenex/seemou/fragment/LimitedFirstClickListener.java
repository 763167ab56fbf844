/*
 * Opens the detail of limItems entry 0; while the list is empty, the click does nothing.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class LimitedFirstClickListener implements OnClickListener
{
	final TopTenPromotionFragment fragment;
	
	LimitedFirstClickListener(final TopTenPromotionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		if (fragment.limItems.size() > 0)
		{
			fragment.showLimitedDetail(0);
		}
	}
}
