package com.zallenex.seemou.fragment;

import android.view.View;

class CommentsErrorListener2 implements com.a.a.w {

  private final OutletCommentFragment fragment;

  CommentsErrorListener2(OutletCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(final com.a.a.ac error) {
    // Views are null-checked because they are only assigned in onCreateView, which may not have
    // run yet.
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
