package com.zallenex.seemou;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zallenex.seemou.classes.ApiV1Endpoints;

/**
 * Application: holds the Volley queue and a few values shared between screens.
 */
public class SeemouApp extends Application {

	/**
	 * Created on first use and then reused, so every request in the app shares this one queue.
	 */
	private RequestQueue requestQueue;
	private long timestamp;
	// Name of the fragment a notification asked to open (FRAGMENT_TO_OPEN extra)
	private String fragmentToOpen;
	// Drawer header flags: name changed, avatar changed, language changed
	private boolean drawerUpdatePending;
	private boolean drawerRefreshPending;
	private boolean drawerReloadPending;

	// Not getUserId(): android-all's ContextWrapper has a public int getUserId() that javac will not
	// let a String method override
	public String getLoginUserId() {
		// A missing id reads as "", which isLoggedIn treats as signed out.
		return SessionPrefs.getStringPref(this, "LOGIN_USER_ID");
	}

	/**
	 * Built on the application context, so the queue outlives any single activity.
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	public void addRequest(Request request) {
		getRequestQueue().add(request);
	}

	/**
	 * The tag lets callers cancel their pending requests through the queue's cancelAll(tag).
	 */
	public void addRequestWithTag(Request request, String tag) {
		request.setTag(tag);
		getRequestQueue().add(request);
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/** Web base for share links: the API host without its "api/v1/" path. */
	public static String getBaseUrl() {
		return ApiV1Endpoints.getBaseUrl().replace("api/v1/", "");
	}

	public String getFragmentToOpen() {
		return fragmentToOpen;
	}

	public void setFragmentToOpen(String fragmentToOpen) {
		this.fragmentToOpen = fragmentToOpen;
	}

	public boolean isDrawerUpdatePending() {
		return drawerUpdatePending;
	}

	public void setDrawerUpdatePending(boolean pending) {
		drawerUpdatePending = pending;
	}

	public boolean isDrawerRefreshPending() {
		return drawerRefreshPending;
	}

	public void setDrawerRefreshPending(boolean pending) {
		drawerRefreshPending = pending;
	}

	public boolean isDrawerReloadPending() {
		return drawerReloadPending;
	}

	public void setDrawerReloadPending(boolean pending) {
		drawerReloadPending = pending;
	}
}
