/*
 * Click handler for the second favourite slot. It opens favItems index 1 only when the list has at
 * least two entries.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class FavouriteSecondClickListener implements View.OnClickListener {  
	final TopTenPromotionFragment fragment;
	
	FavouriteSecondClickListener(TopTenPromotionFragment frg){
		fragment=frg;
	}

    @Override
    public void onClick(View v) {
        if(fragment.favItems.size() > 1){
            fragment.showFavouriteDetail(1);
        }
    }
}
