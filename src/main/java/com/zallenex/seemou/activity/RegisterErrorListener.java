/*
 * Handles a failed registration request by showing a general alert on the register screen and
 * setting the button's progress back to 0.
 */
package com.zallenex.seemou.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallenex.seemou.R;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class RegisterErrorListener implements Response.ErrorListener {

	final RegisterActivity activity;

	RegisterErrorListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Crouton.makeText(activity,
				activity.getString(R.string.error_json_post_general),
				Style.ALERT).show();

		activity.registerButton.setProgress(0);
	}

}
