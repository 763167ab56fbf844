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

/**
 * Full-screen pager over a photo list handed in through the arguments bundle under
 * "ArrayListAlbum", opening at the index under "position".
 */
public class PhotoViewerFragment extends Fragment {
	public SeemouApp app;
	
	ActionBar actionBar;

	private ViewPager viewPager;
	
	/**
	 * Static so the adapter can read it without a reference; every instance shares it, so opening
	 * a second viewer replaces the list the first one pages through.
	 */
	static ArrayList photoList;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewPager = new PhotoViewPager(l());

		// Keeps two pages on each side alive, so up to five photo layouts exist at once.
		viewPager.setOffscreenPageLimit(2);
		
        viewPager.setBackgroundColor(Color.WHITE);
        
        // Only stored here; nothing in this class reads it again.
        actionBar = l().getActionBar();
        
		return viewPager;
    }
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	}

	@Override
	public void a(Bundle savedInstanceState) {
	    super.a(savedInstanceState);
	     
	}
	
	@Override
	public void d() {
	     super.d();
	}
	
	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);

		app = (SeemouApp) l().getApplicationContext();

		Bundle bundle = i();
		
		// The adapter reads this list for its count and items, so it must be set before the
		// adapter below is attached.
		photoList = (ArrayList)bundle.getSerializable("ArrayListAlbum");
		
		viewPager.setAdapter(new PhotoPagerAdapter(this));

		// The view pager exists only after onCreateView, so this must run after the view is
		// created.
		viewPager.a(bundle.getInt("position"), true);
	}
	
	@Override
	public void e() {
	    super.e();
	}
	
	@Override
    public void e(Bundle outState) {
        super.e(outState);
    }
    
    @Override
	public void f() {
       super.f();
	        
	}
    
    @Override
 	public void t() {
 		super.t();
 	}
    
    @Override
    public void u() {
    	super.u();
    }
}
