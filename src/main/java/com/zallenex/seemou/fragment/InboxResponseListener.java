/*
 * Success callback for an inbox page request. It clears the fragment's loading flag and adds one
 * InboxMessage per JSON element to the shared list. It then refreshes the adapter, removes the
 * paging footer if present and hides the main progress bar. A page with no elements adds no rows
 * but still ends the loading state.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.InboxMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Turns one page of inbox JSON into InboxMessage rows appended to the fragment's list.
 */
class InboxResponseListener implements Response.Listener {

  private final InboxFragment fragment;

  InboxResponseListener(InboxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(final Object response) {
    // Cleared before parsing, so even if parsing throws, the next stop at the list end can request
    // another page.
    fragment.loading = false;
    parseMessages((JSONArray) response);
  }

  public void parseMessages(final JSONArray jsonArray) {
    try {
      for (int i = 0; i < jsonArray.length(); ++i) {
        final JSONObject jsonMessage = jsonArray.getJSONObject(i);

        final String pushMessageId = jsonMessage.getString("id");
        final String message = jsonMessage.getString("message");
        final String createdAt = jsonMessage.getString("created_at_format");
        final String imgUrl = jsonMessage.getString("imgurl");
        final String imgUrlThumb = jsonMessage.getString("imgurl_thumb");
        final String placeId = jsonMessage.getString("place_id");
        final String placeName = jsonMessage.getString("place_name");
        // Only the exact string "true" marks a message read, so "TRUE" or "1" give unread.
        // getString turns a JSON boolean true into "true" as well.
        final boolean isRead = jsonMessage.getString("read").equals("true");

        final InboxMessage inboxMessage = new InboxMessage();
        inboxMessage.setMessageId(pushMessageId);
        inboxMessage.setText(message);
        inboxMessage.setCreatedAt(createdAt);
        inboxMessage.setImageUrl(imgUrl);
        inboxMessage.setThumbUrl(imgUrlThumb);
        inboxMessage.setPlaceId(placeId);
        inboxMessage.setPlaceName(placeName);
        inboxMessage.setRead(isRead);

        fragment.messages.add(inboxMessage);
      }

      fragment.adapter.notifyDataSetChanged();
      // The footer exists only for a next-page request; on the first load nothing is removed.
      if (fragment.listView.getFooterViewsCount() > 0) {
        fragment.listView.removeFooterView(fragment.footerView);
      }
      fragment.progressBar.setVisibility(View.GONE);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
