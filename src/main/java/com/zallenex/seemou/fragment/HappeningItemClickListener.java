/*
 * Opens the details screen for a tapped row in PromotionHappeningFragment's list, putting a
 * PromotionDetailsFragment over the container so that Back returns to the list.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.PromotionEntry;

class HappeningItemClickListener implements AdapterView.OnItemClickListener {

    final PromotionHappeningFragment fragment;

    HappeningItemClickListener(PromotionHappeningFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes promotions directly, which matches because this list has no header
        // views.
        PromotionEntry promotion = fragment.promotions.get(position);

        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        // Using add instead of replace leaves the list fragment in place underneath. The details
        // fragment gets the promotion's id and name as its arguments.
        transaction.add(R.id.container, PromotionDetailsFragment.newInstance(promotion.getId(), promotion.getName())).commit();
    }
}
