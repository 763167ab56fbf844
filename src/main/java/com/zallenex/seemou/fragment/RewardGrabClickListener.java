/*
 * Handles a click on the grab button by showing GrabRewardDialogFragment through the owner's
 * fragment manager, with the owner set as its target fragment under request code 1441.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class RewardGrabClickListener implements View.OnClickListener
{
    final RewardDetailFragment owner;

    RewardGrabClickListener(RewardDetailFragment rewardDetailFragment)
    {
        this.owner = rewardDetailFragment;
    }

    @Override
    public void onClick(View v)
    {
        GrabRewardDialogFragment dialogFragment = GrabRewardDialogFragment.newInstance();
        dialogFragment.setTargetFragment(owner, 1441);
        dialogFragment.show(owner.getFragmentManager(), "dialog");
    }
}
