package com.zallenex.seemou.activity;

    /**
     * Error listener that ignores the error completely.
     */
    class NoopErrorCallback implements com.a.a.w {
        final MainActivity activity;

        NoopErrorCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void a(final com.a.a.ac error) {
        }
    }
