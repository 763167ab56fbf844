package com.zallenex.seemou.activity;

import com.zallenex.seemou.SessionPrefs;

class FacebookConnectErrorListener implements com.a.a.w {
	final MergeFacebookActivity activity;
	
	
	FacebookConnectErrorListener(MergeFacebookActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.a.a.ac error) {
		// Only logs: no message is shown and the screen stays as it is.
		SessionPrefs.logVolleyError(error);
		com.a.a.ad.c("Error: ", error.getMessage());
	}
	
	
}
