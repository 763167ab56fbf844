package com.zallenex.seemou.activity;

    /**
     * Error listener that records the error through SessionPrefs and then logs its message.
     */
    class ErrorReportCallback implements com.a.a.w {
        final MainActivity activity;

        ErrorReportCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void a(final com.a.a.ac error) {
            if(this!=null) {
                // Recording happens before the log line, so both see the same error object.
                com.zallenex.seemou.SessionPrefs.logVolleyError(error);
                com.a.a.ad.c("Error: ", error.getMessage());
            }
        }
    }
