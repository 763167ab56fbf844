/*
 * Opens directions to the event on click. If both event coordinates are present, it starts an
 * ACTION_VIEW intent for a maps URL that runs from the stored device latitude and longitude to the
 * event's coordinates. Otherwise it shows a toast.
 */
package com.zallenex.seemou.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zallenex.seemou.SessionPrefs;

class MapNavigationListener implements View.OnClickListener {

	final EventDetailsFragment eventFragment;

	MapNavigationListener(final EventDetailsFragment eventFragment) {
		this.eventFragment = eventFragment;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty treats null and empty text alike, so either kind of missing coordinate
		// leads to the toast.
		if (!TextUtils.isEmpty(eventFragment.event.getLatitude()) && !TextUtils.isEmpty(eventFragment.event.getLongitude())) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + SessionPrefs.getLatitude(eventFragment.getActivity()) + "," + SessionPrefs.getLongitude(eventFragment.getActivity())
					+ "&daddr=" + eventFragment.event.getLatitude() + "," + eventFragment.event.getLongitude()));
			eventFragment.startActivity(intent);
		} else {
			// getActivity() can be null once the fragment is detached, so the toast is skipped then.
			if (eventFragment.getActivity() != null) {
				Toast.makeText(eventFragment.getActivity(), "Event's location couldn't be determined.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
