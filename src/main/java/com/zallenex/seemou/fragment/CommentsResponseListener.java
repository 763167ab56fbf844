/*
 * Turns the JSON array of outlet comments into CommentEntry rows appended to
 * OutletCommentFragment's list. It then shows the empty view if the list is still empty, stops the
 * swipe-refresh spinner, refreshes the adapter and hides the loading bar.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.CommentEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class CommentsResponseListener implements Response.Listener {

  private final OutletCommentFragment fragment;

  CommentsResponseListener(OutletCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(final Object response) {
    parseComments((JSONArray) response);
  }

  public void parseComments(final JSONArray jsonArray) {
    try {
      // Every element must carry all six keys. getString throws on a missing one, and the catch
      // then keeps the rows already added but skips every UI update below, so the loading bar
      // stays visible.
      for (int i = 0; i < jsonArray.length(); ++i) {
        final JSONObject jsonComment = jsonArray.getJSONObject(i);
        final String commentId = jsonComment.getString("comment_id");
        final String firstName = jsonComment.getString("first_name");
        final String lastName = jsonComment.getString("last_name");
        final String content = jsonComment.getString("content");
        final String avatarUrl = jsonComment.getString("avatar_imgurl");
        final String createdAt = jsonComment.getString("created_at");

        final CommentEntry up = new CommentEntry();
        up.setCommentId(commentId);
        up.setFirstName(firstName);
        up.setLastName(lastName);
        up.setText(content);
        up.setUserAvatarUrl(avatarUrl);
        up.setCreatedAt(createdAt);
        fragment.comments.add(up);
      }
      // This is the only place the empty view is shown after a load; it is not hidden here when
      // rows exist.
      if (fragment.comments.isEmpty()) {
        fragment.emptyView.setVisibility(View.VISIBLE);
      }
      fragment.swipeRefresh.setRefreshing(false);
      fragment.adapter.notifyDataSetChanged();
      fragment.loadingBar.setVisibility(View.GONE);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
