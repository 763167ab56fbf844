// Stand-in for the Facebook Android SDK 4.7.0 (sign-in: Facebook Login + Graph /me, /me/friends), not served here.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

	private final JSONObject graphObject;
	private final FacebookRequestError error;

	GraphResponse(JSONObject graphObject, FacebookRequestError error) {
		this.graphObject = graphObject;
		this.error = error;
	}

	public final FacebookRequestError getError() {
		return error;
	}

	public final JSONObject getJSONObject() {
		return graphObject;
	}
}
