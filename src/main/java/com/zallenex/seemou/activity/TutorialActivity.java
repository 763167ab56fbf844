/*
 * Shows tutorial pages in a ViewPager filled by TutorialPagerAdapter, with a circle indicator
 * bound to the pager. The back button steps to the previous page until the first page is reached.
 */
package com.zallenex.seemou.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.CirclePageIndicator;

public class TutorialActivity extends FragmentActivity {

	private ViewPager pager;
    private PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.activity_tutorial);
       
        
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter gets the support fragment manager, which is why this activity extends
        // FragmentActivity.
        pagerAdapter = new TutorialPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        
        // CircleIndicator
        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager);
    }
    
    @Override
	public void onBackPressed() {
		// Back leaves the activity only on the first page; on index 2 it moves to index 1, and on
		// index 0 it uses the default behaviour.
		if (pager.getCurrentItem() == 0) {
			super.onBackPressed();
		} else {
			pager.setCurrentItem(pager.getCurrentItem() - 1);
		}
		
	}
	
    
}
