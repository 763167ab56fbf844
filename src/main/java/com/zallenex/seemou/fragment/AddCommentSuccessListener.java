package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.UserProfile;

import org.json.JSONObject;

/**
 * Holds the comment built before the request, since the response body is not used.
 */
class AddCommentSuccessListener implements com.a.a.x
{
    final CommentsFragment fragment;
    final UserProfile comment;

    AddCommentSuccessListener(CommentsFragment fragment, UserProfile comment)
    {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void a(Object x0)
    {
        onCommentPosted((JSONObject)x0);
    }

    public void onCommentPosted(JSONObject jsonobject)
    {
        // Inserted at index 0 so the new comment appears first.
        fragment.comments.add(0, comment);
        fragment.adapter.notifyDataSetChanged();
        fragment.postProgress.setVisibility(View.GONE);
        fragment.postButton.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);
        // The input is cleared only after the server accepts, so a failed post keeps the text.
        fragment.commentInput.setText("");
    }
}
