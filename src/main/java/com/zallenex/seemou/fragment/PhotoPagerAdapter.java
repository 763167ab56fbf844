package com.zallenex.seemou.fragment;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.PhotoEntry;
import com.zallenex.seemou.photoview.PhotoView;
import com.squareup.picasso.Picasso;

// The main adapter that backs the viewPager containing each page
// in the view pager.
class PhotoPagerAdapter extends PagerAdapter {

	/**
	 * Used only for its activity's layout inflater.
	 */
	final PhotoViewerFragment fragment;

	PhotoPagerAdapter(final PhotoViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPhotoView(container, position);
	}

	public View createPhotoView(ViewGroup container, int position) {
		
		// Each entry is cast to PhotoEntry; any other element type throws here. The viewer shows the
		// full image URL and the caption.
		PhotoEntry photo = (PhotoEntry )PhotoViewerFragment.photoList.get(position);

		LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
		
		// Inflated with no parent so the page can be added to the container by hand below.
		View layout = inflater.inflate(R.layout.fragment_single_photo, null);
		RelativeLayout rlOverlay = (RelativeLayout) layout.findViewById(R.id.rlOverlay);
		
		// Now just add PhotoView to ViewPager and return it
		PhotoView photoView = (PhotoView) layout.findViewById(R.id.photoView);

		// An empty imageUrl skips the load and leaves the PhotoView blank rather than failing.
		if(!TextUtils.isEmpty(photo.getImageUrl())) {
			// Load photos
			Picasso.with(container.getContext()).load(photo.getImageUrl()).fit().centerInside().into(photoView);
		}
		
		// A null or empty caption hides the caption overlay; any other caption shows it.
		if(photo.getCaption() == null || TextUtils.isEmpty(photo.getCaption())) {
			rlOverlay.setVisibility(View.GONE);
		}
		else {
			TextView tvCaption = (TextView) layout.findViewById(R.id.tvCaption);
			tvCaption.setText(photo.getCaption());
			rlOverlay.setVisibility(View.VISIBLE);
		}
		
		// Reapplied on every page creation, which overrides the white set by the fragment.
		container.setBackgroundColor(Color.BLACK);
		container.addView(layout);

		return layout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Remove the view from our ViewPager container
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		// Pages are identified by their own root view, which is what createPhotoView returns.
		return container == object;
	}

	@Override
	public int getCount() {
		// Page count follows the shared static list, so it must be filled before the pager asks.
		return PhotoViewerFragment.photoList.size();
	}
}
