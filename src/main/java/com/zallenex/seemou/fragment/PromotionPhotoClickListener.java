/*
 * Opens a PhotoViewerFragment for a tapped grid photo, laid over the whole activity content and
 * added to the back stack so Back closes it.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PromotionPhotoClickListener implements OnItemClickListener
{
	final PhotoGridFragment fragment;
	
	PromotionPhotoClickListener(final PhotoGridFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position, long id)
	{
		// Kept on the grid fragment, replacing any viewer from an earlier tap.
		fragment.photoDetailFragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		// The viewer gets the whole photos list plus the tapped index rather than a single photo,
		// e.g. tapping the third cell passes position 2 along with every photo.
		args.putSerializable("ArrayListAlbum", fragment.photos);
		fragment.photoDetailFragment.setArguments(args);
		FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.addToBackStack(null);
		// 4096 is FragmentTransaction.TRANSIT_ENTER_MASK, not a transition, so no animation runs.
		transaction.setTransition(4096);
		transaction.add(android.R.id.content, fragment.photoDetailFragment);
		transaction.commit();
	}
}
