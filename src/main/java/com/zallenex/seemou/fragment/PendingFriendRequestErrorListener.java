package com.zallenex.seemou.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On any request error, shows the no-result layout and stops both progress indicators.
 */
class PendingFriendRequestErrorListener implements Response.ErrorListener {

  // Used to access member variables and method of the external class
  final PendingFriendRequestFragment fragment;

  PendingFriendRequestErrorListener(PendingFriendRequestFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * No message is shown and nothing is logged, so the no-result view is the only sign of the
   * failure.
   */
  @Override
  public void onErrorResponse(VolleyError error) {
    // no friend is listed
    if (fragment.progressBar != null)
      fragment.progressBar.setVisibility(android.view.View.GONE);

    if (fragment.noResultLayout != null)
      fragment.noResultLayout.setVisibility(android.view.View.VISIBLE);

    if (fragment.swipeRefresh != null)
      fragment.swipeRefresh.setRefreshing(false);

  }

}
