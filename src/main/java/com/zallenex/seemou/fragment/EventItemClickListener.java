/*
 * Opens the detail pager for the tapped event. It takes the EventEntry at the clicked position
 * from the list fragment's events and sets the action bar title to its name. It then adds an
 * EventPagerFragment over R.id.container on the back stack.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.EventEntry;

/**
 * Opens the event detail pager.
 */
class EventItemClickListener implements AdapterView.OnItemClickListener {

	final EventListFragment fragment;
	
	EventItemClickListener(EventListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EventEntry event = (EventEntry) fragment.events.get(position);
		String eventId = event.getId();
		String eventName = event.getName();

		fragment.getActivity().getActionBar().setTitle(eventName);
		FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The pager is added over the list rather than replacing it, so Back returns to the list
		// with its rows intact.
		transaction.addToBackStack(null);
		transaction.add(R.id.container, EventPagerFragment.newInstance(eventId, eventName)).commit();
	}

}
