package com.zallenex.seemou.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class HighlightClickListener3 implements OnClickListener
{
	final TopTenPromotionFragment fragment;
	
	HighlightClickListener3(final TopTenPromotionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		// Does nothing unless item 3 exists.
		if (fragment.limItems.size() > 3)
		{
			fragment.showLimitedDetail(3);
		}
	}
}
