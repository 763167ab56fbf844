/*
 * Opens a PhotoViewerFragment for the tapped grid cell, passing the cell index and the fragment's
 * whole photos list, and adds it over android.R.id.content on the back stack.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

class OutletPhotoClickListener implements AdapterView.OnItemClickListener {

    private final OutletPhotoFragment fragment;

    OutletPhotoClickListener(OutletPhotoFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.detailFragment = new PhotoViewerFragment();
        Bundle bundle = new Bundle();

        // The position is an index into photos because the grid's adapter wraps that list; for
        // example, the third cell gives "position" 2.
        bundle.putInt("position", position);
        bundle.putSerializable("ArrayListAlbum", fragment.photos);
        fragment.detailFragment.setArguments(bundle);

        FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();

        // The viewer is added rather than replaced, so the grid fragment stays underneath and Back
        // pops the viewer off.
        ft.addToBackStack(null);
        ft.setTransition(4096);
        ft.add(android.R.id.content, fragment.detailFragment);
        ft.commit();
    }
}
