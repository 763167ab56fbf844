package com.zallenex.seemou.fragment;

import org.json.JSONObject;

class DeleteResponseListener implements com.a.a.x {

  private final InboxFragment fragment;

  DeleteResponseListener(InboxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(final Object response) {
    handleDeleteResponse((JSONObject) response);
  }

  /**
   * The list needs no change here; the row was already removed when the request was sent.
   */
  public void handleDeleteResponse(final JSONObject response) {
    try {
      if (fragment.l() != null) {
        response.getString("status");
      }
    } catch (Exception e) {

    }
  }
}
