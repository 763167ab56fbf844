package com.zallenex.seemou.activity;

    /**
     * Error listener whose only check has an empty branch, so errors have no effect.
     */
    class NullCheckErrorCallback implements com.a.a.w {
        final MainActivity activity;

        NullCheckErrorCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void a(final com.a.a.ac error) {
            if(activity==null) {

            }
        }
    }
