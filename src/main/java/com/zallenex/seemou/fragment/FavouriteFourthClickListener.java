/*
 * Click handler for the fourth favourite slot. It opens favItems index 3 only when the list has at
 * least four entries.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class FavouriteFourthClickListener implements View.OnClickListener{  
	final TopTenPromotionFragment fragment;
	
	FavouriteFourthClickListener(TopTenPromotionFragment frg){
		fragment=frg;
	}
	
    @Override
    public void onClick(View v) {
        if(fragment.favItems.size() > 3){
            fragment.showFavouriteDetail(3);
        }
    }
}
