/*
 * On Submit, hides the rating bar, shows the dialog's progress bar and sends the bar's current
 * value through submitRating().
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;
import android.view.View;

class RatingSubmitListener implements DialogInterface.OnClickListener {
	
	final RatingDialogFragment fragment;

	RatingSubmitListener(RatingDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.ratingBar.setVisibility(View.INVISIBLE);
		fragment.submitRating(fragment.ratingBar.getRating());
	}
	
}
