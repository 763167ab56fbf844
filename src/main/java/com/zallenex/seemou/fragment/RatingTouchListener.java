/*
 * On finger lift over the rating bar, switches the activity theme and shows RatingDialogFragment
 * for the event with the current user rating, targeted at EventDetailsFragment under request code
 * 1339. Returning true consumes every touch, so the bar never changes by dragging.
 */
package com.zallenex.seemou.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.zallenex.seemou.R;

class RatingTouchListener implements View.OnTouchListener
{
    final EventDetailsFragment fragment;

    RatingTouchListener(EventDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            fragment.getActivity().setTheme(R.style.DefaultLightTheme);
            if (fragment.userRating == null)
            {
                // A temporary value.
                fragment.userRating = "0";
            }
            RatingDialogFragment dialog = RatingDialogFragment.newInstance(fragment.eventId, fragment.userRating);
            dialog.setTargetFragment(fragment, 1339);
            dialog.show(fragment.getFragmentManager(), "dialog");
        }

        return true;
    }
}
