/*
 * Turns one page of a promotion's comments, a JSON array, into CommentEntry rows appended to the
 * fragment's shared comments list, then refreshes the adapter and the loading, empty and
 * pull-to-refresh views. The fragment's request field is cleared first so that its scroll handler
 * may ask for the next page. A parse failure is handed to CommentErrorListener, which also rolls
 * the page number back.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zallenex.seemou.classes.CommentEntry;
import com.android.volley.Response;

class CommentResponseListener implements Response.Listener {

	final PromotionCommentFragment fragment;

	CommentResponseListener(final PromotionCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object object) {
		final JSONArray response = (JSONArray) object;
		// Cleared before parsing, so that even a page that fails to parse frees the scroll handler
		// to ask again.
		fragment.request = null;

		parseComments(response);
	}

	public void parseComments(JSONArray jsonArray) {
		try {
			// Every key is required; a missing one throws and abandons the rest, and the rows
			// added before it are shown as a failed load is.
			String commentId, userFirstname, userLastname, outletId, outletName, userImageUrl, commentText;
			CommentEntry comment;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonData;
				jsonData = jsonArray.getJSONObject(i);
				commentId = jsonData.getString("comment_id");
				userFirstname = jsonData.getString("user_first_name");
				userLastname = jsonData.getString("user_last_name");
				outletId = jsonData.getString("outlet_id");
				outletName = jsonData.getString("outlet_name");
				userImageUrl = jsonData.getString("user_imgurl_thumb");
				commentText = jsonData.getString("comment");

				comment = new CommentEntry();

				comment.setCommentId(commentId);
				comment.setFirstName(userFirstname);
				comment.setLastName(userLastname);
				comment.setOutletId(outletId);
				comment.setOutletName(outletName);
				comment.setUserAvatarUrl(userImageUrl);
				comment.setText(commentText);

				fragment.comments.add(comment);
			}

			fragment.commentAdapter.notifyDataSetChanged();

			fragment.progressBar.setVisibility(View.GONE);

			// Checks the whole list, not this page, so an empty later page still leaves the
			// earlier rows showing.
			if (fragment.comments.isEmpty()) {
				fragment.emptyLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.emptyLayout.setVisibility(View.GONE);
			}

			if (fragment.swipeLayout.isRefreshing()) {
				fragment.swipeLayout.setRefreshing(false);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			fragment.commentAdapter.notifyDataSetChanged();
			// The error listener never reads its error argument, so null is enough to get the
			// shared failure handling.
			new CommentErrorListener(fragment).onErrorResponse(null);
		}
	}
}
