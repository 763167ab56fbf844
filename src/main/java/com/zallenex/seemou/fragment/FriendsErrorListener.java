/*
 * Volley error callback for FriendsFragment's list request. It logs the error through
 * SessionPrefs, sets the fragment's loading flag back to false, clears the progress indicators and
 * tells the user.
 */
package com.zallenex.seemou.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * On a friends list error, stops both progress indicators and shows an error message.
 */
class FriendsErrorListener implements Response.ErrorListener {

  final FriendsFragment fragment;

  FriendsErrorListener(FriendsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    SessionPrefs.logVolleyError(error);
    fragment.loading = false;

    // Each view and the activity is checked for null, so the callback leaves alone whichever of
    // them is not there when the reply comes.
    if (fragment.progressBar != null)
      fragment.progressBar.setVisibility(android.view.View.GONE);

    if (fragment.swipeRefresh != null)
      fragment.swipeRefresh.setRefreshing(false);

    if (fragment.getActivity() != null)
      Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_general),
          Style.ALERT).show();
  }

}
