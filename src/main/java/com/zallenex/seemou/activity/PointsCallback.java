/*
 * Volley success listener that copies point and count fields from the reply into the main
 * activity's navigation drawer. The current point with the download and CV totals go to setStats,
 * and the unread count goes to setInboxCount.
 */
package com.zallenex.seemou.activity;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

    class PointsCallback implements Response.Listener {
        final MainActivity activity;

        PointsCallback(MainActivity activity)
        {
            this.activity = activity;
        }


        public void handlePointsResponse(JSONObject response)
        {
            try {
                if(activity!=null)
                {
                    // getString throws JSONException for any missing key, so one absent field
                    // skips both drawer updates; the exception is only printed.
                    String currentPoint = response.getString("current_point");
                    String accumulatedPoint = response.getString("accumulated_point");
                    String downloadCount = response.getString("total_download");
                    String cvCount = response.getString("total_cv");
                    String unreadCount = response.getString("unread");


                    // Argument order is current point, download total, CV total, matching the keys
                    // current_point, total_download and total_cv.
                    activity.navigationDrawer.setStats(currentPoint, downloadCount, cvCount);
                    activity.navigationDrawer.setInboxCount(unreadCount);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResponse(final Object response) {
            handlePointsResponse((JSONObject) response);
        }
    }
