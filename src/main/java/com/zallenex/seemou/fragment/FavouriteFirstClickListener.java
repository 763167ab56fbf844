/*
 * Click handler for the first favourite slot. It opens the detail of favItems index 0 and does
 * nothing while the list is empty.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class FavouriteFirstClickListener implements View.OnClickListener {  
	 final TopTenPromotionFragment fragment;
	
	FavouriteFirstClickListener(TopTenPromotionFragment frg){
		fragment=frg;
	}

    @Override
    public void onClick(View v) {
        if(fragment.favItems.size() > 0){
            fragment.showFavouriteDetail(0);
        }
    }
}
