/*
 * Success callback of the inbox delete request. It reads the "status" field only while the
 * fragment has an activity, and any exception, such as a missing key, is caught and dropped.
 */
package com.zallenex.seemou.fragment;

import org.json.JSONObject;
import com.android.volley.Response;

class DeleteResponseListener implements Response.Listener {

  private final InboxFragment fragment;

  DeleteResponseListener(InboxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(final Object response) {
    handleDeleteResponse((JSONObject) response);
  }

  public void handleDeleteResponse(final JSONObject response) {
    try {
      if (fragment.getActivity() != null) {
        response.getString("status");
      }
    } catch (Exception e) {

    }
  }
}
