package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

class CommentPostErrorListener implements com.a.a.w {

  private final OutletCommentFragment fragment;

  CommentPostErrorListener(OutletCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(final com.a.a.ac error) {
    if (fragment.sendProgress != null) {
      fragment.sendProgress.setVisibility(View.GONE);
    }
    if (fragment.sendButton != null) {
      fragment.sendButton.setVisibility(View.VISIBLE);
    }

    // The message needs l(); the error logging below runs even when it is null.
    if (fragment.l() != null) {
      a.a.a.a.a.d.a(fragment.l(), fragment.l().getString(R.string.error_json_post_comment), a.a.a.a.a.i.a_3).b();
    }
    SessionPrefs.logVolleyError(error);
  }
}
