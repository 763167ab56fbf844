/*
 * Handles a failed Facebook-connect request from the merge screen by passing the Volley error to
 * the session logger and writing its message to Volley's error log.
 */
package com.zallenex.seemou.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.zallenex.seemou.SessionPrefs;

class FacebookConnectErrorListener implements Response.ErrorListener {
	final MergeFacebookActivity activity;
	
	
	FacebookConnectErrorListener(MergeFacebookActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		SessionPrefs.logVolleyError(error);
		VolleyLog.e("Error: ", error.getMessage());
	}
	
	
}
