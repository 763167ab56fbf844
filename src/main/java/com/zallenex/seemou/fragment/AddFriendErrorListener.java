/*
 * Volley error callback for the add-friend request sent by FriendProfileFragment.addFriend; it
 * undoes that method's loading state and shows an alert crouton with a general error message.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class AddFriendErrorListener implements Response.ErrorListener{

	final FriendProfileFragment fragment;
	
	AddFriendErrorListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Swaps the spinner back for the action text that addFriend hid, so the button can be
		// tapped again.
		fragment.smallProgressBar.setVisibility(View.GONE);
		fragment.actionText.setVisibility(View.VISIBLE);
		Crouton.makeText(fragment.getActivity(), 
				fragment.getActivity().getString(R.string.error_json_post_general), 
				Style.ALERT).show();
		
		VolleyLog.e("Error: ", error.getMessage());
	}

}
