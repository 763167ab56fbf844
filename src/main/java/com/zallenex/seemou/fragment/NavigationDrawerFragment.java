/*
 * Runs the side navigation drawer: a header with avatar, first name and stats from SessionPrefs,
 * and a list whose labels come from the left_navi_array resource. onAttach requires the host
 * activity to implement NavigationDrawerCallbacks, and selectItem checks the row, closes the
 * drawer and forwards the position to it. The host must call setUp with the drawer container id
 * and DrawerLayout; before that, drawerLayout and drawerToggle are null, so closing is skipped,
 * isDrawerOpen returns false and the toggle-based callbacks cannot run. onCreateView sets the
 * locale from the LANGUAGE_SELECTED preference before loading the menu labels.
 */
package com.zallenex.seemou.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.NavigationDrawerAdapter;

import java.util.Locale;
import com.squareup.picasso.Picasso;

public class NavigationDrawerFragment extends Fragment
{
    private NavigationDrawerCallbacks callbacks;
    android.support.v4.app.ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private View fragmentContainerView;
    private ListView drawerListView;
    /**
     * Index of the checked row, starting at 0; onCreate may restore it from saved state and
     * onResume may set it to 3.
     */
    private int currentPosition = 0;
    /**
     * True when onCreate received a saved bundle; setUp then leaves the drawer closed.
     */
    private boolean fromSavedInstanceState;
    /**
     * Loaded from the navigation_drawer_learned preference; while false and not restoring, setUp
     * opens the drawer.
     */
    boolean userLearnedDrawer;
    private ImageView avatarView;
    private TextView nameView;
    private TextView pointsView;
    private TextView downloadView;
    private TextView cvView;
    private NavigationDrawerAdapter adapter;
    private SeemouApp app;

    public NavigationDrawerFragment()
    {
    }

    /**
     * Used while the drawer is open: shows the app name as title in standard navigation mode.
     */
    private void restoreActionBar()
    {
        final ActionBar actionBar = getHostActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.app_name);
    }

  /**
   * Returns the platform action bar, which is null for an activity without one; callers here use
   * the result directly.
   */
  private ActionBar getHostActionBar() {
      return getActivity().getActionBar();
  }

    /**
     * Each step is skipped when its target is null; called from onCreate, the list view does not
     * exist yet, so only the callback to the activity runs, and closing happens only if setUp has
     * run.
     */
    void selectItem(int position)
    {
        currentPosition = position;
        if (drawerListView != null)
        {
            drawerListView.setItemChecked(position, true);
        }
        if (drawerLayout != null)
        {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
        if (callbacks != null)
        {
            callbacks.onNavigationDrawerItemSelected(position);
        }
    }

    /**
     * Shows only the first name and does nothing before onCreateView has set nameView.
     */
    public void updateUserName()
    {
        String first_name = SessionPrefs.getStringPref(getActivity(), "LOGIN_FIRST_NAME");
        String last_name = SessionPrefs.getStringPref(getActivity(), "LOGIN_LAST_NAME");
        if (nameView != null)
        {
            nameView.setText(first_name);
        }
    }

    /**
     * Requires drawerListView from onCreateView; builds a new adapter from the menu array under
     * the current configuration and does not check the current row again.
     */
    public void setupDrawerAdapter()
    {
        String menuItems[] = getResources().getStringArray(R.array.left_navi_array);
        adapter = new NavigationDrawerAdapter(getHostActionBar().getThemedContext(), menuItems);
        drawerListView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
      View view = layoutinflater.inflate(R.layout.fragment_navigation_drawer, viewgroup, false);
        drawerListView = (ListView) view.findViewById(R.id.naviListView);
        nameView = (TextView) view.findViewById(R.id.tvName);
        pointsView = (TextView) view.findViewById(R.id.tvPoints);
        downloadView = (TextView) view.findViewById(R.id.tvTotalDownload);
        cvView = (TextView) view.findViewById(R.id.tvTotalCv);
        avatarView = (ImageView) view.findViewById(R.id.ivAvatar);

        // Set the avatar if possible.
        String image = SessionPrefs.getStringPref(getActivity(), "LOGIN_AVATAR_IMGURL");
        // Without a stored URL no image is loaded and the avatar view keeps its layout default.
        if (SessionPrefs.isNonEmpty(image))
        {
            Picasso.with(getActivity()).load(image).fit().centerCrop().into(avatarView);
        }
        String first_name = SessionPrefs.getStringPref(getActivity(), "LOGIN_FIRST_NAME");
        nameView.setText(first_name);
        drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));
        int language_code = SessionPrefs.getIntPref(getActivity(), "LANGUAGE_SELECTED");
        Configuration config;
        // Codes 0 and 1 both select English and every other value selects Chinese; the default
        // locale and the base context's resources are updated before the menu array below is read,
        // so its labels come out in that language.
        if (language_code == 0 || language_code == 1)
        {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config,
                    getActivity().getBaseContext().getResources().getDisplayMetrics());
        }
        else
        {
            Locale locale = new Locale("zh");
            Locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config,
                    getActivity().getBaseContext().getResources().getDisplayMetrics());
        }
        String menuItems[] = getResources().getStringArray(R.array.left_navi_array);
        adapter = new NavigationDrawerAdapter(getHostActionBar().getThemedContext(), menuItems);
        drawerListView.setAdapter(adapter);
        // Checks the row restored or selected in onCreate, which ran before the list existed.
        drawerListView.setItemChecked(currentPosition, true);
        return view;
    }

    /**
     * fragmentId must name the view in the activity that holds this drawer, since openDrawer and
     * closeDrawer are given that view.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout)
    {
        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        ActionBar actionBar = getHostActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The toggle becomes the drawer's listener below and also handles the home button and
        // configuration changes.
        drawerToggle = new NavigationDrawerToggle(this, getActivity(), this.drawerLayout, R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // A fresh start with no saved state and the preference still false opens the drawer; a
        // restored activity or a user who has learned the drawer does not.
        if (!userLearnedDrawer && !fromSavedInstanceState)
        {
            this.drawerLayout.openDrawer(fragmentContainerView);
        }
        // DrawerSetupRunnable runs later on the UI thread, after the current message has been
        // handled.
        this.drawerLayout.post(new DrawerSetupRunnable(this));
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // onAttach runs before onCreate, so callbacks is set when onCreate calls selectItem.
            callbacks = (NavigationDrawerCallbacks)activity;
            return;
        }
        catch (ClassCastException classcastexception)
        {
            // Rethrown with a message naming the interface the activity must implement.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        app = (SeemouApp) getActivity().getApplicationContext();
        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);
        if (bundle != null)
        {
            // The position is read from the saved bundle; a missing key gives 0.
            currentPosition = bundle.getInt("selected_navigation_drawer_position");
            fromSavedInstanceState = true;
        }
        selectItem(currentPosition);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater)
    {
        // restoreActionBar runs only when setUp has run and the drawer is open.
        if (drawerLayout != null && isDrawerOpen())
        {
            restoreActionBar();
        }
        super.onCreateOptionsMenu(menu, menuinflater);
    }

    /**
     * Stores the count under LOGIN_INBOX_COUNT and redraws the list; adapter exists only after
     * onCreateView.
     */
    public void setInboxCount(String count)
    {
        SessionPrefs.putStringPref(app, "LOGIN_INBOX_COUNT", count);
        adapter.notifyDataSetChanged();
    }

    public void setStats(String points, String totalDownloads, String totalCV)
    {
        // Points get a " CV" suffix, so "120" shows as "120 CV"; each view is null-checked for
        // calls before onCreateView.
        if (pointsView != null)
            pointsView.setText(points + " " + "CV");
        if (downloadView != null)
            downloadView.setText(totalDownloads);
        if (cvView != null)
            cvView.setText(totalCV);
    }

    public boolean isDrawerOpen()
    {
        return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // drawerToggle is created in setUp, so this requires setUp to have run.
        if (drawerToggle.onOptionsItemSelected(menuitem))
        {
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(menuitem);
        }
    }

    /**
     * Uses the thumbnail URL key instead of the full avatar key read in onCreateView.
     */
    public void loadAvatarThumb()
    {
        String image = SessionPrefs.getStringPref(getActivity(), "LOGIN_AVATAR_IMGURL_THUMB");
        if (SessionPrefs.isNonEmpty(image))
        {
            Picasso.with(getActivity()).load(image).fit().centerCrop().into(avatarView);
        }
    }

    public void loadFacebookAvatar()
    {
        String facebook_id = SessionPrefs.getStringPref(getActivity(), "LOGIN_FB_ID");
        if (null == facebook_id || TextUtils.isEmpty(facebook_id))
            return;
        // A different timestamp gives a different URL, so Picasso's URL-keyed cache does not
        // return an older picture.
        String image = "https://graph.facebook.com/" + facebook_id + "/picture?type=large&time="+ app.getTimestamp();
        Picasso.with(getActivity()).load(image).fit().centerCrop().into(avatarView);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so that selectItem after detaching does not reach the old activity.
        callbacks = null;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        // Lets the toggle update its indicator for the new configuration; requires setUp to have
        // run.
        drawerToggle.onConfigurationChanged(configuration);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // When the fragment to open is "PromotionPagerFragment", row 3 is selected on this callback.
        if (app.getFragmentToOpen() != null && app.getFragmentToOpen().equals("PromotionPagerFragment"))
        {
            currentPosition = 3;
            selectItem(currentPosition);
        }
    }
}
