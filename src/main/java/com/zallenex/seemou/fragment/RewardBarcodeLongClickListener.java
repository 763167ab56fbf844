package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * Long-pressing the barcode opens the secret code dialog, with the code sent back to the detail fragment.
 */
class RewardBarcodeLongClickListener implements View.OnLongClickListener
{

    final RewardDetailFragment owner;

    RewardBarcodeLongClickListener(RewardDetailFragment rewardDetailFragment)
    {
        this.owner = rewardDetailFragment;
    }

    @Override
    public boolean onLongClick(View v)
    {
        SecretCodeDialog dialogFragment = SecretCodeDialog.newInstance();
        // 1558 is the request code the detail fragment receives with this dialog's result.
        dialogFragment.setTargetFragment(owner, 1558);
        dialogFragment.show(owner.getActivity().getSupportFragmentManager(), "dialog");
        // Returning true consumes the long press so no click follows.
        return true;
    }
}
