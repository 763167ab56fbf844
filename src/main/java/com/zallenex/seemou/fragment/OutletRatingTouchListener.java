/*
 * Turns touches on the rating bar into the rating dialog: when the finger lifts it sets the
 * activity theme, defaults an unset user rating to "0", and shows OutletRatingDialogFragment with
 * the outlet fragment as its target. It returns true for every event, so the bar itself never
 * changes from touches.
 */
package com.zallenex.seemou.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.zallenex.seemou.R;

class OutletRatingTouchListener implements View.OnTouchListener {
	final OutletDetailsFragment outerFragment;
	
	OutletRatingTouchListener(OutletDetailsFragment f) {
		outerFragment = f;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
        	outerFragment.getActivity().setTheme(R.style.DefaultLightTheme);
        	
        	if (outerFragment.userRating == null) {
        		outerFragment.userRating = "0";
        	}
        	
        	OutletRatingDialogFragment dialog = OutletRatingDialogFragment.newInstance(outerFragment.outletId, outerFragment.userRating);
        	dialog.setTargetFragment(outerFragment, 1339);
        	dialog.show(outerFragment.getFragmentManager(), "dialog");
        }
        return true;
    }
}
