/*
 * Shows a spinner of state names for filtering promotions and remembers the choice. The spinner
 * lists the labels of R.array.filter_state_array, and the stored PREF_STATE label selects the
 * matching row. PromotionStateSelectedListener saves the chosen label plus the English entry at
 * the same position. The options menu is emptied while this fragment is shown, and the action bar
 * title set in onCreateView is replaced in onResume, which runs afterwards.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;

public class PromotionFilterFragment extends android.support.v4.app.Fragment {

    private SeemouApp app;
    private ProgressBar progressBar;
    /**
     * Package-private so that PromotionStateSelectedListener can read the current item.
     */
    Spinner stateSpinner;

    public static PromotionFilterFragment newInstance(){
        return new PromotionFilterFragment();
    }

    @Override // Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_outlet));
        View view = inflater.inflate(R.layout.fragment_promotion_filter_header, container, false);

        stateSpinner = (Spinner) view.findViewById(R.id.spState);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);

        // Row positions here must line up with R.array.filter_state_array_en, because the listener
        // reads that array by the same position.
        ArrayAdapter states = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.filter_state_array));
        states.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(states);

        String state = SessionPrefs.getStringPref(getActivity(), "PREF_STATE");
        // Restores the previous choice by its label. A label not found (getPosition -1) leaves
        // the first item selected.
        if(state != null && !state.equals("") && states.getPosition(state) >= 0){
            stateSpinner.setSelection(states.getPosition(state));
        }

        // A Spinner reports its initial selection once laid out, so the listener also runs for the
        // restored or first row and rewrites both preferences.
        stateSpinner.setOnItemSelectedListener(new PromotionStateSelectedListener(this));

        return view;
    }

    @Override // Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        app = (SeemouApp) getActivity().getApplicationContext();
    }

    @Override // Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing also removes items that other fragments or the activity put in the shared menu.
        menu.clear();
    }

    @Override
    public void onResume(){
        super.onResume();
        getActivity().getActionBar().setTitle(getActivity().getString(R.string.action_filter));
    }
}
