/*
 * Hosts the promotion pages in a ViewPager with a sliding tab strip and opens at the page index
 * given to newInstance. onCreate reads that index and the activity's action bar. onCreateView
 * passes the action bar to PromotionPagerAdapter, and onResume sets its title. The search and
 * filter menu items each add a fragment to R.id.container on the back stack.
 */
package com.zallenex.seemou.fragment;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.zallenex.seemou.R;
import com.zallenex.seemou.adapter.PromotionPagerAdapter;
import android.support.v4.app.FragmentTransaction;

public class PromotionPagerFragment extends Fragment
{
	private int position;
	private PromotionPagerAdapter pagerAdapter;
    private ActionBar actionBar;

	public static PromotionPagerFragment newInstance(int position)
	{
		PromotionPagerFragment frag = new PromotionPagerFragment();
		Bundle args = new Bundle();
		args.putInt("POSITION", position);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
        // Without this call, onCreateOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true);
		final View v = inflater.inflate(R.layout.fragment_general_pager, container, false);

        ViewPager pager = (ViewPager) v.findViewById(R.id.pager);
        // actionBar was read in onCreate, which runs before onCreateView.
        pagerAdapter = new PromotionPagerAdapter(getActivity(), getChildFragmentManager(), actionBar, pager);

        pager.setAdapter(pagerAdapter);

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
        tabStrip.setViewPager(pager);

        // This comes after setAdapter, because a pager with no adapter has no page to select;
        // position is 0 when no arguments were given.
        pager.setCurrentItem(position);

		return v;
	}

    public void refreshAdapter()
    {
        // pagerAdapter is null until onCreateView has run, so earlier calls do nothing.
        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        actionBar = getActivity().getActionBar();
		position = 0;
		if (getArguments() != null)
			position = getArguments().getInt("POSITION");
	}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        // Clearing first drops items added by the activity or other fragments, leaving only the
        // promotions menu.
        menu.clear();
        menuInflater.inflate(R.menu.promotions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        switch (item.getItemId())
        {
            case R.id.action_search:
                // Using add rather than replace keeps this pager under the new fragment, and back
                // pops it off again.
                ft.addToBackStack(null);
                ft.add(R.id.container, GeneralSearchFragment.newInstance(false)).commit();
                break;

            case R.id.action_filter:
                ft.addToBackStack(null);
                ft.add(R.id.container, PromotionFilterFragment.newInstance()).commit();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        actionBar.setTitle(getActivity().getString(R.string.frag_title_promotion));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
