/*
 * Opens the detail pager for a tapped reward. The grid position indexes the fragment's shared
 * rewards list, and that entry's id and name go to a new RewardPagerFragment stacked over the
 * container, with an empty string and false as its last two arguments.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.RewardEntry;

class RewardItemClickListener implements AdapterView.OnItemClickListener {
    final RewardListFragment fragment;
    RewardItemClickListener(RewardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        RewardEntry reward = (RewardEntry) fragment.rewards.get(i);
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.add(R.id.container, RewardPagerFragment.newInstance(reward.getId(), reward.getName(), "", false))
                .commit();
    }
}
