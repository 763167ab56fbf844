/*
 * Ends a failed comment-list load: stops the pull-to-refresh spinner, hides the loading bar and
 * shows the empty-state layout, null-checking each view since the fragment may have lost its views
 * before the error arrives.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentsErrorListener implements Response.ErrorListener
{
    final EventCommentFragment fragment;

    CommentsErrorListener(EventCommentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        if (fragment.swipeRefresh != null)
        {
            fragment.swipeRefresh.setRefreshing(false);
        }
        if (fragment.loadingBar != null)
        {
        fragment.loadingBar.setVisibility(View.GONE);
        }
        if (fragment.noResultLayout != null)
        {
        fragment.noResultLayout.setVisibility(View.VISIBLE);
        }
    }
}
