/*
 * Handles a failed TAC request by showing the general error alert, resetting the submit button's
 * progress, and logging the error.
 */
package com.zallenex.seemou.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class TacRequestErrorCallback implements Response.ErrorListener {
	final TacVerificationActivity activity;
	
	TacRequestErrorCallback(TacVerificationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// No status or body is inspected, so every failure gets the same message.
		Crouton.makeText(activity,
				activity.getString(R.string.error_json_post_general),
				Style.ALERT)
		.show();
		
		activity.submitButton.setProgress(0);
		
		SessionPrefs.logVolleyError(error);
	}
}
