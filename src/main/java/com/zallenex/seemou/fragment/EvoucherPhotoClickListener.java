/*
 * Opens a PhotoViewerFragment over the whole screen when a row of the photos list is tapped. It
 * passes the tapped position and the fragment's full photos list.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

class EvoucherPhotoClickListener implements AdapterView.OnItemClickListener {

	final EvoucherPhotosFragment fragment;
	
	EvoucherPhotoClickListener(EvoucherPhotosFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {

		fragment.detailFragment = new PhotoViewerFragment();

		Bundle args = new Bundle();
		args.putInt("position", position);
		// The list travels in the Bundle as a Serializable, so the entries in it must be
		// serializable too.
		args.putSerializable("ArrayListAlbum", fragment.photos);
		fragment.detailFragment.setArguments(args);

		// Add new fragment
		FragmentTransaction tran = fragment.getActivity()
				.getSupportFragmentManager().beginTransaction();
		// Because of the back stack, Back removes the viewer. The viewer is added over
		// android.R.id.content, not swapped in for it.
		tran.addToBackStack(null);
		tran.setTransition(4096);
		tran.add(android.R.id.content,
				fragment.detailFragment);
		tran.commit();
	}

}
