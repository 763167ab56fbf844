/*
 * Validates the comment field on tap: empty text sets an error message on the field and sends
 * nothing, any other text goes to EventCommentFragment.postComment.
 */
package com.zallenex.seemou.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zallenex.seemou.R;

class CommentSubmitListener implements View.OnClickListener
{
    final EventCommentFragment fragment;

    CommentSubmitListener(EventCommentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        String content = fragment.commentEditText.getText().toString();
        // Whitespace-only text is not empty for TextUtils.isEmpty, so it is posted as is.
        if (TextUtils.isEmpty(content))
        {
            fragment.commentEditText.setError(fragment.getActivity().getString(R.string.edittext_comment));
        }
        else
        {
            fragment.postComment(content);
        }
    }
}
