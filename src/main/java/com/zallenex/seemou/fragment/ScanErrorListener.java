/*
 * Recovers from a failed friend-scan request. If the fragment is still attached, it hides the
 * progress bar, shows a general error toast, calls startCamera so another code can be scanned, and
 * logs the Volley message. A detached fragment gets no update.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.zallenex.seemou.R;

class ScanErrorListener implements Response.ErrorListener {
    final ScanFragment fragment;
    ScanErrorListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (fragment.getActivity() != null) {
            fragment.progressBar.setVisibility(View.GONE);

            String errorMessage = fragment.getActivity().getString(R.string.error_json_post_general);

            Toast toast = Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();

            fragment.scannerView.startCamera();

            VolleyLog.e("Error: ", volleyError.getMessage());

        }
    }
}
