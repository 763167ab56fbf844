package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class InboxErrorListener implements Response.ErrorListener {

  private final InboxFragment fragment;

  InboxErrorListener(InboxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Hides both loading indicators and leaves the message list as it was; a failed next page
    // (the one with the footer) is asked for again at the next stop at the end.
    fragment.loading = false;
    fragment.progressBar.setVisibility(View.GONE);
    if (fragment.listView.getFooterViewsCount() > 0) {
      fragment.listView.removeFooterView(fragment.footerView);
      fragment.page--;
    }
  }
}
