package com.zallenex.seemou.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class HighlightClickListener0 implements OnClickListener
{
	final TopTenPromotionFragment fragment;
	
	HighlightClickListener0(final TopTenPromotionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		// Does nothing unless item 0 exists.
		if (fragment.limItems.size() > 0)
		{
			fragment.showLimitedDetail(0);
		}
	}
}
