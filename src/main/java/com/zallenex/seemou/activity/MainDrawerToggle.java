package com.zallenex.seemou.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.zallenex.seemou.SessionPrefs;

/**
 * Drawer toggle that applies any pending drawer changes each time the drawer opens.
 */
class MainDrawerToggle extends android.support.v4.app.a_2 {
	final MainActivity activity;
	
    MainDrawerToggle(final MainActivity activity, final Activity mActivity, final DrawerLayout mDrawerLayout, 
    		final int viewResourceId, final int actionBarResourceId, final int contentResourceId) {
        super(mActivity, mDrawerLayout, viewResourceId, actionBarResourceId, contentResourceId);
        
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        super.a(view);

        SharedPreferences sp = PreferenceManager.
                getDefaultSharedPreferences(activity);
        
        // Recording that the drawer has been opened once means it stops being shown automatically.
        if (!sp.
                getBoolean("navigation_drawer_learned", false)) {
            sp.
                    edit().putBoolean("navigation_drawer_learned", true).apply();
        }
        // Each pending flag is cleared only after its action runs, so an exception leaves the work
        // pending for the next open.
        if(activity.app.isDrawerUpdatePending()){
            activity.navigationDrawer.updateDrawer();

            activity.app.setDrawerUpdatePending(false);
        }
        if(activity.app.isDrawerReloadPending()){
            activity.navigationDrawer.reloadDrawer();

            activity.app.setDrawerReloadPending(false);
        }

        if(activity.app.isDrawerRefreshPending()){
            activity.navigationDrawer.refreshDrawer();

            activity.app.setDrawerRefreshPending(false);
        }

        activity.loadNavigationPoints();
        
        if (SessionPrefs.isFacebookLinked(activity)) {
            activity.navigationDrawer.showFacebookLinked();
        }
        
        activity.invalidateOptionsMenu(); 
    }

    @Override
    public void b(View view) {
        super.b(view);

        // On close, the activity title is restored and the menu rebuilt.
        activity.getActionBar().setTitle(activity.title);
        activity.invalidateOptionsMenu();
    }
}
