package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * On failure it stops both spinners and shows the empty view; null checks cover a destroyed view.
 */
class CommentsErrorListener implements com.a.a.w
{
    final CommentsFragment fragment;

    CommentsErrorListener(CommentsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.ac volleyerror)
    {
        if (fragment.swipeContainer != null)
        {
            fragment.swipeContainer.setRefreshing(false);
        }
        if (fragment.loadingBar != null)
        {
        fragment.loadingBar.setVisibility(View.GONE);
        }
        if (fragment.emptyView != null)
        {
        fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
