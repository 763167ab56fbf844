/*
 * Opens PromotionDetailsFragment for the tapped promotion, passing its id and name, and adds it
 * into R.id.container on the back stack so Back returns to the list.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.PromotionEntry;

class PromotionItemClickListener implements AdapterView.OnItemClickListener {

    private final PromotionFavouriteFragment mFragment;

    PromotionItemClickListener(PromotionFavouriteFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes promotions directly, which holds because the list view's adapter
        // wraps that same list and no header rows are added.
        PromotionEntry promotion = (PromotionEntry) mFragment.promotions.get(position);

        FragmentTransaction ft;
        ft = mFragment.getActivity().getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        ft.add(R.id.container, PromotionDetailsFragment.newInstance(promotion.getId(), promotion.getName())).commit();
    }
}
