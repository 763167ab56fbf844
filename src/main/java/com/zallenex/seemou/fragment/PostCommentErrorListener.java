package com.zallenex.seemou.fragment;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

/**
 * Runs when posting a comment fails. It shows an error, logs it, and restores the check-in button.
 */
class PostCommentErrorListener implements com.a.a.w {

	final EventDetailsFragment fragment;
	
	PostCommentErrorListener(EventDetailsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void a(com.a.a.ac errorResponse) {
		// This dereferences l() without a null check, so it assumes the fragment is still
		// attached.
		d.a(fragment.l(), fragment.l().getString(R.string.error_json_post_comment), i.a).b();
		SessionPrefs.logVolleyError(errorResponse);
		fragment.checkInProgress.setVisibility(View.INVISIBLE);
		fragment.checkInButton.setVisibility(View.VISIBLE);
	}

}
