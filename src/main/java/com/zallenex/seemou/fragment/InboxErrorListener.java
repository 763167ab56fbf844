package com.zallenex.seemou.fragment;

import android.view.View;

class InboxErrorListener implements com.a.a.w {

  private final InboxFragment fragment;

  InboxErrorListener(InboxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(com.a.a.ac error) {
    // Hides both loading indicators and leaves the message list as it was.
    fragment.progressBar.setVisibility(View.GONE);
    if (fragment.listView.getFooterViewsCount() > 0) {
      fragment.listView.removeFooterView(fragment.footerView);
    }
  }
}
