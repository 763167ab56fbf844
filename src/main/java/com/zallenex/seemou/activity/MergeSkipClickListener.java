/*
 * Skip button handler for the merge screen. When the screen was opened from settings it just
 * closes; otherwise it moves on to the main screen.
 */
package com.zallenex.seemou.activity;

import android.view.View;

    class MergeSkipClickListener implements View.OnClickListener {
        final MergeFacebookActivity activity;

        MergeSkipClickListener(MergeFacebookActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if(activity.fromSettings)
            {
                activity.finish();
            }
            else
                activity.goToMain();

        }
    }
