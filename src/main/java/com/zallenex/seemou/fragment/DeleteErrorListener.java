package com.zallenex.seemou.fragment;

/**
 * No action on failure; the row removed when the delete was sent stays removed.
 */
class DeleteErrorListener implements com.a.a.w {

  private final InboxFragment fragment;

  DeleteErrorListener(InboxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(final com.a.a.ac error) {

  }
}
