/*
 * Opens a PromotionDetailsFragment for the row tapped in PromotionNewDealFragment's list and
 * stacks it over the container, so Back returns to the list.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.PromotionEntry;

class NewDealItemClickListener implements AdapterView.OnItemClickListener {

    final PromotionNewDealFragment fragment;

    NewDealItemClickListener(PromotionNewDealFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position maps straight to promotions because no header is added to this list.
        PromotionEntry promotion = fragment.promotions.get(position);

        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        // The details fragment is added over the list rather than replacing it, and it receives
        // the promotion's id and name.
        transaction.add(R.id.container, PromotionDetailsFragment.newInstance(promotion.getId(), promotion.getName())).commit();
    }
}
