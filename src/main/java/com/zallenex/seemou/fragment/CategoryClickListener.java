/*
 * Opens the category preference screen from the settings page: each click stacks a new
 * CategoryPreferenceFragment over the container and records the transaction under "fragBack", so
 * Back returns to settings.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zallenex.seemou.R;

class CategoryClickListener implements android.view.View.OnClickListener {
    final SettingsFragment fragment;
    CategoryClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack("fragBack");
        transaction.add(R.id.container, CategoryPreferenceFragment.newInstance())
                .commit();
    }
}
