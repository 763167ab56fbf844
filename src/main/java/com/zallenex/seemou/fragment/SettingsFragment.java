/*
 * Builds the settings page, wiring each row of the layout to its own listener class that holds
 * this fragment. The Facebook row's text and arrow reflect the stored link state, and the language
 * line reflects LANGUAGE_SELECTED; both are read once, when the view is built. reloadSettings
 * swaps in a fresh instance so those values are read again.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;

/**
 * Settings and Preferences page
 */
public class SettingsFragment extends Fragment implements ISimpleDialogListener {

    /**
     * Each row of the settings page gets its own click listener.
     */
    private SeemouApp app;

    private TextView currentLanguageText;

    public static SettingsFragment newInstance() {

        return new SettingsFragment();
    }

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // Assigning settings to different layout section
        RelativeLayout languageLayout = (RelativeLayout) view.findViewById(R.id.rlLanguage);
        RelativeLayout pushLayout = (RelativeLayout)view.findViewById(R.id.rlPrefPush);
        RelativeLayout logoutLayout = (RelativeLayout)view.findViewById(R.id.rlLogout);
        RelativeLayout privacyLayout = (RelativeLayout) view.findViewById(R.id.rlPrivacy);
        RelativeLayout contactLayout = (RelativeLayout) view.findViewById(R.id.rlContact);
        RelativeLayout tutorialLayout = (RelativeLayout) view.findViewById(R.id.rlTutorial);

        // FB Connect Status Setting
        RelativeLayout facebookLayout = (RelativeLayout) view.findViewById(R.id.rlFB);
        TextView facebookText = (TextView) view.findViewById(R.id.tvFacebook);
        ImageView facebookArrow = (ImageView) view.findViewById(R.id.ivArrowFB);

        // Read once here; the row does not change until the view is rebuilt, for example by
        // reloadSettings.
        if (SessionPrefs.isFacebookLinked(getActivity())) {
            facebookText.setText("Connected");
            facebookArrow.setVisibility(View.INVISIBLE);
        } else {
            facebookText.setText("Not connected yet");
            facebookArrow.setVisibility(View.VISIBLE);
        }

        // Current language selection
        currentLanguageText = (TextView)view.findViewById(R.id.tvCurrentSelection);
        int languageSelected = SessionPrefs.getIntPref(getActivity(), "LANGUAGE_SELECTED");
        // Only the stored value 2 shows the 华语 label; every other value shows English.
        if (languageSelected == 2) {
            currentLanguageText.setText(getActivity().getString(R.string.pref_current_language) + "华语");
        } else {
            currentLanguageText.setText(getActivity().getString(R.string.pref_current_language) + "English");
        }

        facebookLayout.setOnClickListener(new FacebookClickListener(this));

        contactLayout.setOnClickListener(new ContactClickListener(this));
        privacyLayout.setOnClickListener(new PrivacyClickListener(this));
        languageLayout.setOnClickListener(new LanguageClickListener(this));

        // The push-preferences row opens the category preference screen through
        // CategoryClickListener.
        pushLayout.setOnClickListener(new CategoryClickListener(this));

        tutorialLayout.setOnClickListener(new TutorialClickListener(this));
        logoutLayout.setOnClickListener(new LogoutClickListener(this));

        return view;

    }

    @Override
    public void onPositiveButtonClicked(int which) {

    }

    @Override
    public void onNegativeButtonClicked(int which) {

    }

    @Override
    public void onNeutralButtonClicked(int which) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Held for reloadSettings, which sets the drawer reload flag on it.
        app = (SeemouApp) getActivity().getApplicationContext();

    }

    public void reloadSettings(){ // Reload the settings page

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Replacing the container's content with a new instance rebuilds the page, so the Facebook
        // status and language label are read again. This transaction is not added to the back
        // stack.
        fragmentManager.beginTransaction().replace(R.id.container, newInstance()).commit();

        // Sets the app-wide pending drawer reload flag alongside the page rebuild.
        app.setDrawerReloadPending(true);

    }

}
