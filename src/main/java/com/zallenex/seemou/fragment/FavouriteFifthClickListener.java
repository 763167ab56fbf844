/*
 * Click handler for the fifth favourite slot. It opens that promotion's detail only when favItems
 * holds at least five entries, so index 4 exists.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class FavouriteFifthClickListener implements View.OnClickListener {  
	final TopTenPromotionFragment fragment;
	FavouriteFifthClickListener(TopTenPromotionFragment frg){
		fragment=frg;
	}
	
    @Override
    public void onClick(View v) {
        if(fragment.favItems.size() > 4){
            fragment.showFavouriteDetail(4);
        }
    }
}
