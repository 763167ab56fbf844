/*
 * Turns a JSON array of comment objects into CommentEntry items appended to
 * EventCommentFragment.comments, then ends the loading state and refreshes the adapter. The list
 * is not cleared here, so entries already in it stay in front of the new ones.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.CommentEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Response handler for the comment list; each entry becomes a CommentEntry.
 */
class CommentsSuccessListener implements Response.Listener
{
    final EventCommentFragment fragment;

    CommentsSuccessListener(EventCommentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object x0)
    {
        // The raw Response.Listener hands over an Object; the cast assumes the request delivers a
        // JSONArray.
        parseComments((JSONArray)x0);
    }

    public void parseComments(JSONArray array)
    {
        JSONObject entry;
        int i;
        try
        {
            for (i = 0; i < array.length(); i++)
            {
                entry = array.getJSONObject(i);
                CommentEntry comment = new CommentEntry();
                // getString throws JSONException when a key is missing, which leaves the loop at
                // that entry.
                comment.setCommentId(entry.getString("comment_id"));
                comment.setFirstName(entry.getString("first_name"));
                comment.setLastName(entry.getString("last_name"));
                comment.setText(entry.getString("comment"));
                comment.setUserAvatarUrl(entry.getString("avatar_imgurl"));
                comment.setCreatedAt(entry.getString("created_at"));
                // Only the exact string "true" marks the comment checked in.
                if ((entry.getString("checkin")).equals("true"))
                {
                    comment.setCheckedIn(true);
                }
                else
                {
                    comment.setCheckedIn(false);
                }
                fragment.comments.add(comment);
            }

            // The empty check sits after the loop so it sees the whole list; a non-empty list
            // leaves the layout's visibility unchanged.
            if (fragment.comments.isEmpty())
            {
                fragment.noResultLayout.setVisibility(View.VISIBLE);
            }
            fragment.swipeRefresh.setRefreshing(false);
            fragment.adapter.notifyDataSetChanged();
            fragment.loadingBar.setVisibility(View.GONE);
        }
        catch (JSONException e)
        {
            // After an exception, entries parsed before it stay in the list, but the adapter is
            // not notified and the spinner and loading bar are left as they were.
            e.printStackTrace();
        }
    }
}
