/*
 * Refreshes the navigation drawer each time it opens and restores the screen title when it closes.
 * The app object holds three pending flags. Each flag that is set triggers its drawer update on
 * the next open and is then cleared, so the update runs once per request. Navigation points are
 * reloaded on every open.
 */
package com.zallenex.seemou.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.zallenex.seemou.SessionPrefs;

class MainDrawerToggle extends ActionBarDrawerToggle {
	final MainActivity activity;
	
    MainDrawerToggle(final MainActivity activity, final Activity hostActivity, final DrawerLayout drawerLayout, 
    		final int drawerImageRes, final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);

        SharedPreferences sp = PreferenceManager.
                getDefaultSharedPreferences(activity);
        
        // Records that the user has opened the drawer, and skips the write when the flag is
        // already set.
        if (!sp.
                getBoolean("navigation_drawer_learned", false)) {
            sp.
                    edit().putBoolean("navigation_drawer_learned", true).apply();
        }
        if(activity.app.isDrawerUpdatePending()){
            activity.navigationDrawer.updateUserName();

            activity.app.setDrawerUpdatePending(false);
        }
        if(activity.app.isDrawerReloadPending()){
            activity.navigationDrawer.setupDrawerAdapter();

            activity.app.setDrawerReloadPending(false);
        }

        if(activity.app.isDrawerRefreshPending()){
            activity.navigationDrawer.loadAvatarThumb();

            activity.app.setDrawerRefreshPending(false);
        }

        activity.loadNavigationPoints();
        
        // The Facebook avatar is loaded again on every open while an account is linked.
        if (SessionPrefs.isFacebookLinked(activity)) {
            activity.navigationDrawer.loadFacebookAvatar();
        }
        
        // Rebuilds the action bar menu for the open state; the close handler does the same for the
        // closed state.
        activity.invalidateOptionsMenu(); 
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);

        // Puts back the activity's own title when the drawer closes.
        activity.getActionBar().setTitle(activity.title);
        activity.invalidateOptionsMenu();
    }
}
