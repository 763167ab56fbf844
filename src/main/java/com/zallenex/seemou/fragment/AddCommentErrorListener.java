package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

class AddCommentErrorListener implements com.a.a.w
{
    final CommentsFragment fragment;

    AddCommentErrorListener(CommentsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.ac volleyerror)
    {
        // The post button comes back so the user can retry; the typed text stays.
        if (fragment.postProgress != null)
            fragment.postProgress.setVisibility(View.GONE);
        if (fragment.postButton != null)
            fragment.postButton.setVisibility(View.VISIBLE);
        // The message needs a context, so it is skipped once the fragment is detached.
        if (fragment.getActivity() != null)
        {
            a.a.a.a.a.d.a(fragment.getActivity(), fragment.getActivity().getString(R.string.
                error_json_post_comment), a.a.a.a.a.i.a_3).b();
        }
        SessionPrefs.logVolleyError(volleyerror);
    }
}
