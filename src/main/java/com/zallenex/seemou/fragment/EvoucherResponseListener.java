/*
 * Builds one PromotionItem per entry of an e-voucher JSON array, with its photo, status and grab
 * counts, and appends each to the fragment's evoucherList. It then refreshes the adapter and the
 * loading, empty and refresh views. The fragment clears the list before each request, and the
 * fragment's package-private fields are reached directly.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zallenex.seemou.classes.PromotionItem;
import com.zallenex.seemou.classes.PhotoEntry;
import com.android.volley.Response;

class EvoucherResponseListener implements Response.Listener {

	final PromotionDetailEvoucherFragment fragment;

	EvoucherResponseListener(final PromotionDetailEvoucherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object object) {
		parseEvouchers((JSONArray) object);
	}

	public void parseEvouchers(JSONArray jsonArray) {
		try {
			String id, name, desc, points_needed, clock_type_id, clock_type_short;
			JSONObject photoObject, statusObject, jsonData;
			PhotoEntry photo;
			PromotionItem promo;
			String imgurl, imgurl_thumb, code, message;
			String grabbed, redeemed, quantity, quantity_unlimited, per_user_quantity, per_user_quantity_unlimited, user_grabbed_count, user_can_grab;

			for (int i = 0; i < jsonArray.length(); i++) {
				jsonData = jsonArray.getJSONObject(i);
				// Every key read with getString is required; a missing one throws and ends the
				// loop, the rows already added stay in the list, and the catch only logs the
				// trace.
				id = jsonData.getString("id");
				name = jsonData.getString("name");
				desc = jsonData.getString("description");
				points_needed = jsonData.getString("points_needed");
				clock_type_id = jsonData.getString("clock_type_id");
				clock_type_short = jsonData.getString("clock_type_short");

				photoObject = jsonData.getJSONObject("photo");
				photo = new PhotoEntry();
				imgurl = photoObject.getString("imgurl");
				imgurl_thumb = photoObject.getString("imgurl_thumb");
				photo.setImageUrl(imgurl);
				photo.setThumbUrl(imgurl_thumb);

				grabbed = jsonData.getString("grabbed");
				redeemed = jsonData.getString("redeemed");
				quantity = jsonData.getString("quantity");
				quantity_unlimited = jsonData.getString("quantity_unlimited");
				per_user_quantity = jsonData.getString("per_user_quantity");
				per_user_quantity_unlimited = jsonData.getString("per_user_quantity_unlimited");
				user_grabbed_count = jsonData.getString("user_grabbed_count");
				user_can_grab = jsonData.getString("user_can_grab");

				// Reset for each row, so an entry without a status object does not carry over the
				// previous entry's code and message.
				code = "";
				message = "";
				if (jsonData.has("status")) {
					statusObject = jsonData.getJSONObject("status");
					code = statusObject.getString("code");
					message = statusObject.getString("message");
				}

				// Both boolean arguments are false for every e-voucher row.
				promo = new PromotionItem(id, name, desc, clock_type_id, photo, false, false);
				promo.setPointsNeeded(points_needed);
				promo.setClockTypeShort(clock_type_short);
				promo.setStatusCode(code);
				promo.setStatusMessage(message);
				// The counts arrive as strings; optInt reads one that is not a number, such as an
				// unlimited voucher's quantity, as 0.
				promo.setGrabbed(jsonData.optInt("grabbed"));
				promo.setRedeemed(jsonData.optInt("redeemed"));
				promo.setQuantity(jsonData.optInt("quantity"));
				// Only the text "true" gives true; for example "1" or "TRUE" gives false. A JSON
				// boolean true also reads as "true" through getString.
				boolean quantityUnlimitedBoolean = quantity_unlimited.equals("true");
				promo.setUserMaxGrab(jsonData.optInt("per_user_quantity"));
				promo.setUserMaxGrabQuantityUnlimited(per_user_quantity_unlimited.equals("true"));
				promo.setQuantityUnlimited(quantityUnlimitedBoolean);
				promo.setUserGrabbedCount(jsonData.optInt("user_grabbed_count"));
				promo.setGrabbable(user_can_grab.equals("true"));

				fragment.evoucherList.add(promo);
			}

			fragment.evoucherAdapter.notifyDataSetChanged();

			fragment.progressBar.setVisibility(View.GONE);

			// The empty layout follows the whole list, so a response with no entries after a
			// reload shows it.
			if (fragment.evoucherList.isEmpty()) {
				fragment.emptyLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.emptyLayout.setVisibility(View.GONE);
			}

			if (fragment.swipeLayout.isRefreshing()) {
				fragment.swipeLayout.setRefreshing(false);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
