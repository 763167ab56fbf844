/*
 * Full-screen photo pager: it builds a PhotoViewPager in code, then, once the activity exists,
 * reads the photo list and start position from its arguments. The list reaches PhotoPagerAdapter
 * through the static photoList field, which the adapter reads both for its count and for each
 * page.
 */
package com.zallenex.seemou.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.photoview.PhotoViewPager;

import java.util.ArrayList;

public class PhotoViewerFragment extends Fragment {
	public SeemouApp app;
	
	ActionBar actionBar;

	private ViewPager viewPager;
	
	/**
	 * Static, so it is shared by every viewer instance; the last one to reach onActivityCreated
	 * sets what all adapters show.
	 */
	static ArrayList photoList;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewPager = new PhotoViewPager(getActivity());

		// Keeps up to two pages built on each side of the current one, so neighbouring photos are
		// loaded before a swipe reaches them.
		viewPager.setOffscreenPageLimit(2);
		
        viewPager.setBackgroundColor(Color.WHITE);
        
        actionBar = getActivity().getActionBar();
        
		return viewPager;
    }
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	     
	}
	
	@Override
	public void onDetach() {
	     super.onDetach();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		app = (SeemouApp) getActivity().getApplicationContext();

		Bundle bundle = getArguments();
		
		// Must be assigned before setAdapter below, because ViewPager reads the adapter's count,
		// and so this list, as soon as the adapter is set.
		photoList = (ArrayList)bundle.getSerializable("ArrayListAlbum");
		
		viewPager.setAdapter(new PhotoPagerAdapter(this));

		viewPager.setCurrentItem(bundle.getInt("position"), true);
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    @Override
	public void onStop() {
       super.onStop();
	        
	}
    
    @Override
 	public void onResume() {
 		super.onResume();
 	}
    
    @Override
    public void onPause() {
    	super.onPause();
    }
}
