/*
 * Click handler for the third favourite slot. It opens favItems index 2 only when the list has at
 * least three entries.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class FavouriteThirdClickListener implements View.OnClickListener {  
	final TopTenPromotionFragment fragment;
	
	FavouriteThirdClickListener(TopTenPromotionFragment frg){
		fragment=frg;
	}

    @Override
    public void onClick(View v) {
        if(fragment.favItems.size() > 2){
            fragment.showFavouriteDetail(2);
        }
    }
}
