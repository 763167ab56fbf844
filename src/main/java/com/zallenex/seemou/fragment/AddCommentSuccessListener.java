/*
 * Handles a successful comment post by putting the CommentEntry that was sent at the top of the
 * fragment's list, refreshing the adapter and resetting the input row; the response body is not
 * read.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.CommentEntry;

import org.json.JSONObject;
import com.android.volley.Response;

class AddCommentSuccessListener implements Response.Listener
{
    final EventCommentFragment fragment;
    final CommentEntry comment;

    AddCommentSuccessListener(EventCommentFragment fragment, CommentEntry comment)
    {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onResponse(Object x0)
    {
        onCommentPosted((JSONObject)x0);
    }

    public void onCommentPosted(JSONObject jsonobject)
    {
        // Index 0 puts the new comment ahead of every entry already in the list.
        fragment.comments.add(0, comment);
        fragment.adapter.notifyDataSetChanged();
        fragment.sendProgressBar.setVisibility(View.GONE);
        fragment.sendButton.setVisibility(View.VISIBLE);
        // The list now holds at least one comment, so the empty-state layout is hidden.
        fragment.noResultLayout.setVisibility(View.GONE);
        fragment.commentEditText.setText("");
    }
}
