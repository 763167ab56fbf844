/*
 * Serves as the error callback of the inbox delete request made by InboxFragment; its handler
 * takes no action.
 */
package com.zallenex.seemou.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener {

  private final InboxFragment fragment;

  DeleteErrorListener(InboxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(final VolleyError error) {

  }
}
