package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

/**
 * On failure stops both spinners; the content stays hidden and a message is shown if still
 * attached.
 */
class EventDetailsErrorListener implements com.a.a.w
{
    final EventDetailsFragment fragment;

    EventDetailsErrorListener(EventDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.ac volleyerror)
    {
        if (fragment.loadingBar != null)
            fragment.loadingBar.setVisibility(View.GONE);
        if (fragment.swipeContainer != null)
            fragment.swipeContainer.setRefreshing(false);
        if (fragment.getActivity() != null)
            a.a.a.a.a.d.a(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_general), a.a.a.a.a.i.a_3).b();
    }
}
