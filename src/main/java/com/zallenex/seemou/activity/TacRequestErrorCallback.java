package com.zallenex.seemou.activity;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

/**
 * Any failed TAC request shows the same general error, whatever the status.
 */
class TacRequestErrorCallback implements com.a.a.w {
	final TacVerificationActivity activity;
	
	TacRequestErrorCallback(TacVerificationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.a.a.ac error) {
		a.a.a.a.a.d.a(activity,
				activity.getString(R.string.error_json_post_general),
				a.a.a.a.a.i.a_3)
		.b();
		
		activity.progressButton.setProgress(0);
		
		SessionPrefs.logVolleyError(error);
	}
}
