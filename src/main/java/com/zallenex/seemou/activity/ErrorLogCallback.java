package com.zallenex.seemou.activity;

/**
 * Error listener that only logs the error message and leaves app state unchanged.
 */
class ErrorLogCallback implements com.a.a.w {
        final MainActivity activity;

        ErrorLogCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void a(final com.a.a.ac error) {
            // Logs only; no preference, screen or retry is touched.
            com.a.a.ad.c("Error: ", error.getMessage());
        }
    }
