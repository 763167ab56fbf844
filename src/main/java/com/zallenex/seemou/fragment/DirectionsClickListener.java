/*
 * Handles taps on the outlet map image by launching an ACTION_VIEW intent for a maps directions
 * URL from the user's saved location to the outlet. If either outlet coordinate is absent it shows
 * a long toast instead, and only while the fragment is still attached.
 */
package com.zallenex.seemou.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zallenex.seemou.SessionPrefs;

class DirectionsClickListener implements View.OnClickListener {
	final OutletDetailsFragment outerFragment;
	
	DirectionsClickListener(OutletDetailsFragment f) {
		outerFragment = f;
	}
	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty treats null and "" alike, so either absent coordinate takes the toast
		// branch.
		if (!TextUtils.isEmpty(outerFragment.outlet.getLatitude()) && !TextUtils.isEmpty(outerFragment.outlet.getLongitude())) {
        	Intent intent;
        
        	intent = new Intent(android.content.Intent.ACTION_VIEW, 
        			Uri.parse("http://maps.google.com/maps?saddr=" + SessionPrefs.getLatitude(outerFragment.getActivity()) + "," +
						      SessionPrefs.getLongitude(outerFragment.getActivity()) + "&daddr=" + outerFragment.outlet.getLatitude() + "," + outerFragment.outlet.getLongitude()));
        	
        	outerFragment.startActivity(intent);
        } else {
        	if (outerFragment.getActivity() != null) Toast.makeText(outerFragment.getActivity(), "Outlet's location couldn't be determined.", Toast.LENGTH_LONG).show();
        }
	}
}
