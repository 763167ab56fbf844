/*
 * Error callback for a comment post started by OutletCommentFragment.postComment. It swaps the
 * send spinner back to the send button and shows an alert message when the fragment still has an
 * activity. It then logs the error through SessionPrefs. The null checks let a failure that
 * arrives after the views or activity are gone pass without touching them.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.VolleyError;

class CommentPostErrorListener implements Response.ErrorListener {

  private final OutletCommentFragment fragment;

  CommentPostErrorListener(OutletCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(final VolleyError error) {
    if (fragment.sendProgress != null) {
      fragment.sendProgress.setVisibility(View.GONE);
    }
    if (fragment.sendButton != null) {
      fragment.sendButton.setVisibility(View.VISIBLE);
    }

    // The message needs getActivity(); the error logging below runs even when it is null.
    if (fragment.getActivity() != null) {
      Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_post_comment), Style.ALERT).show();
    }
    SessionPrefs.logVolleyError(error);
  }
}
