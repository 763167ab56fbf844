/*
 * Error callback for loading comments. It stops the swipe spinner, hides the loading bar and shows
 * the empty view, each only if that view exists. The list keeps whatever rows it had.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class OutletCommentsErrorListener implements Response.ErrorListener {

  private final OutletCommentFragment fragment;

  OutletCommentsErrorListener(OutletCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(final VolleyError error) {
    if (fragment.swipeRefresh != null) {
      fragment.swipeRefresh.setRefreshing(false);
    }
    if (fragment.loadingBar != null) {
      fragment.loadingBar.setVisibility(View.GONE);
    }
    if (fragment.emptyView != null) {
      fragment.emptyView.setVisibility(View.VISIBLE);
    }
  }
}
