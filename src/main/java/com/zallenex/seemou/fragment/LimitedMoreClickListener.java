/*
 * Click handler for the button beside the limited slots. It adds
 * PromotionPagerFragment.newInstance(1) over R.id.container in a new transaction of the activity's
 * support fragment manager.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zallenex.seemou.R;

class LimitedMoreClickListener implements View.OnClickListener {
	final TopTenPromotionFragment fragment;
	
	LimitedMoreClickListener(TopTenPromotionFragment fg){
		fragment=fg;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        // Putting the transaction on the back stack lets Back remove the pager and return to this
        // screen.
        ft.addToBackStack(null);
        ft.add(R.id.container, PromotionPagerFragment.newInstance(1)).commit();
	}

}
