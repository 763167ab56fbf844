/*
 * Handles a tap on a row of PromotionLimitedFragment's list by stacking a PromotionDetailsFragment
 * for that promotion over the container, with a back-stack entry.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.PromotionEntry;

class LimitedItemClickListener implements AdapterView.OnItemClickListener {

    final PromotionLimitedFragment fragment;

    LimitedItemClickListener(PromotionLimitedFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row position is used directly as the index into promotions, because this list has no
        // header view.
        PromotionEntry promotion = fragment.promotions.get(position);

        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        // add keeps the list fragment under the details one. addToBackStack(null) lets Back remove
        // the details fragment again.
        transaction.add(R.id.container, PromotionDetailsFragment.newInstance(promotion.getId(), promotion.getName())).commit();
    }
}
