/*
 * Sends the entered TAC for the user, or marks the field when it is blank.
 */
package com.zallenex.seemou.activity;

import android.view.View;

import com.zallenex.seemou.R;

class TacSubmitClickListener implements View.OnClickListener {
	final TacVerificationActivity activity;
	final String userId;
	
	TacSubmitClickListener(TacVerificationActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}
	
	@Override
	public void onClick(View view) {
		activity.tacEdit.setError(null);

		// The code is trimmed first, so a value of only spaces counts as empty and the submitted
		// code carries no padding.
		String tac = activity.tacEdit.getText().toString().trim();
		if (tac.equals("")) {
			activity.tacEdit.setError(activity.getString(R.string.error_generic_empty));
		} else {
			activity.submitTac(userId, tac);
		}
	}
}
