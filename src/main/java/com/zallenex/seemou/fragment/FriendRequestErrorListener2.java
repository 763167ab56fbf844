package com.zallenex.seemou.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On any request error, shows the no-result layout and stops both progress indicators.
 */
class FriendRequestErrorListener2 implements Response.ErrorListener {

  // Used to access member variables and method of the external class
  final FriendRequestFragment2 fragment;

  FriendRequestErrorListener2(FriendRequestFragment2 fragment) {
    this.fragment = fragment;
  }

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
