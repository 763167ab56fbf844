/*
 * Send-button handler. An empty input gets an error hint on the EditText and nothing is sent. Any
 * other text, including spaces only, goes to OutletCommentFragment.postComment.
 */
package com.zallenex.seemou.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zallenex.seemou.R;

class CommentSendClickListener implements View.OnClickListener {

  private final OutletCommentFragment fragment;

  CommentSendClickListener(OutletCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    final String comment = fragment.commentInput.getText().toString();
    if (TextUtils.isEmpty(comment)) {
      fragment.commentInput.setError(fragment.getActivity().getString(R.string.edittext_comment));
    } else {
      fragment.postComment(comment);
    }
  }
}
