package com.zallenex.seemou.activity;

import com.zallenex.seemou.R;

class RegisterErrorListener implements com.a.a.w {

	final RegisterActivity activity;

	RegisterErrorListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.a.a.ac error) {
		a.a.a.a.a.d.a(activity,
				activity.getString(R.string.error_json_post_general),
				a.a.a.a.a.i.a_3).b();

		// Stops the endless progress so the button can be used again.
		activity.registerButton.setProgress(0);
	}

}
