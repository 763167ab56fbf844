/*
 * Success callback for a posted comment. It puts the locally built CommentEntry at the top of the
 * fragment's list, refreshes the adapter, and swaps the spinner back to the send button. It also
 * hides the empty-state view and clears the input box. The reply body is not inspected: reaching
 * this callback is what counts as success.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.CommentEntry;

import org.json.JSONObject;
import com.android.volley.Response;

class CommentPostResponseListener implements Response.Listener {

  private final OutletCommentFragment fragment;
  private final CommentEntry comment;

  CommentPostResponseListener(OutletCommentFragment fragment, CommentEntry comment) {
    this.fragment = fragment;
    this.comment = comment;
  }

  @Override
  public void onResponse(final Object response) {
    onCommentPosted((JSONObject) response);
  }

  public void onCommentPosted(final JSONObject response) {
    // Index 0 shows the new comment first, ahead of the comments loaded from the server.
    fragment.comments.add(0, comment);
    fragment.adapter.notifyDataSetChanged();
    fragment.sendProgress.setVisibility(View.GONE);
    fragment.sendButton.setVisibility(View.VISIBLE);
    fragment.emptyView.setVisibility(View.GONE);
    fragment.commentInput.setText("");
  }

}
