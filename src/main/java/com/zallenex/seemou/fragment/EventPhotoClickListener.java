/*
 * Opens a PhotoViewerFragment for the tapped grid cell. The clicked position and the fragment's
 * whole photos list go into the viewer's arguments. The viewer is stored in the photo fragment's
 * photoDetailFragment field and added on the back stack.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

class EventPhotoClickListener implements AdapterView.OnItemClickListener {

	final EventPhotoFragment fragment;

	EventPhotoClickListener(EventPhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.photoDetailFragment = new PhotoViewerFragment();
		Bundle dataBundle = new Bundle();
		dataBundle.putInt("position", position);
		dataBundle.putSerializable("ArrayListAlbum", fragment.photos);
		fragment.photoDetailFragment.setArguments(dataBundle);

		FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.addToBackStack(null);
		// 4096 is FragmentTransaction.TRANSIT_ENTER_MASK, not a transition, so no animation runs.
		transaction.setTransition(4096);
		// android.R.id.content is the activity's content root, so the viewer covers the whole
		// content area rather than only the pager's container.
		transaction.add(android.R.id.content, fragment.photoDetailFragment);
		transaction.commit();
	}

}
