/*
 * Opens the screen for a tapped inbox message. It first posts a KeyValue of the message id and the
 * stored login user id on the default EventBus. It then adds a fragment on top of R.id.container
 * with a back-stack entry: the outlet detail screen when the message has a place id, otherwise the
 * promotion pager.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.InboxMessage;
import com.zallenex.seemou.model.KeyValue;

import org.greenrobot.eventbus.EventBus;

class InboxItemClickListener implements AdapterView.OnItemClickListener {

  private final InboxFragment fragment;

  InboxItemClickListener(InboxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    final FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
    final InboxMessage message = (InboxMessage) fragment.messages.get(position);
    EventBus.getDefault().post(new KeyValue(message.getMessageId(), SessionPrefs.getStringPref(fragment.getActivity(), "LOGIN_USER_ID")));
    if (SessionPrefs.isNonEmpty(message.getPlaceId())) {
      transaction.addToBackStack(null);
      // add() leaves the inbox in the container underneath, and Back pops the added screen.
      transaction.add(R.id.container, OutletDetailFragment.newInstance(message.getPlaceId(), message.getPlaceName(), "", 0)).commit();
    } else {
      transaction.addToBackStack(null);
      transaction.add(R.id.container, PromotionPagerFragment.newInstance(4)).commit();
    }
  }
}
