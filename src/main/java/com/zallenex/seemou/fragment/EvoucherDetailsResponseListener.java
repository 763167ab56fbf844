/*
 * Turns the voucher details JSON into a new PromotionItem on the fragment and fills the fragment's
 * views from it. Required keys are read with getString, so a missing key throws JSONException,
 * which is caught and printed before the voucher is replaced, leaving the earlier voucher and
 * views as they were. Counts are read a second time with optInt for the item's integer fields. The
 * grab state then picks which of grabButton and grabbedButton shows, and the first photo's
 * thumbnail is loaded with Picasso.
 */
package com.zallenex.seemou.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.PromotionItem;
import com.zallenex.seemou.classes.PhotoEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.squareup.picasso.Picasso;
import com.android.volley.Response;

class EvoucherDetailsResponseListener implements Response.Listener {

    final EvoucherDetailsFragment fragment;

    EvoucherDetailsResponseListener(EvoucherDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Volley's raw Listener hands over an Object; the cast holds because the request was built
        // as a JsonObjectRequest.
        parseVoucher((JSONObject)response);
    }

    public void parseVoucher(JSONObject response) {
        try {
            // A reply that arrives after the fragment is detached is dropped, since the views and
            // resources below need the activity.
            if (fragment.getActivity() == null) {
                return;
            }

            // Each getString throws JSONException on a missing key; a value that is present but
            // not a string comes back as its string form.
            final String id = response.getString("evoucher_id");
            final String name = response.getString("evoucher_name");
            final String subHeader = response.getString("sub_header");
            final String description = response.getString("description");
            final String branding = response.getString("branding");
            final String terms = response.getString("terms");
            final String pointsNeeded = response.getString("points_needed");
            final String startDate = response.getString("start_date");
            final String endDate = response.getString("end_date");
            final String premiumCv = response.getString("premium_cv");
            final String clockType = response.getString("clock_type_id");
            final String clockTypeShort = response.getString("clock_type_short");
            final String grabbed = response.getString("grabbed");
            final String redeemed = response.getString("redeemed");
            final String quantity = response.getString("quantity");
            final String quantityUnlimited = response.getString("quantity_unlimited");
            final String userUnlimited = response.getString("user_max_grab_quantity_unlimited");
            final String userMaxGrab = response.getString("user_max_grab");
            final String userCanGrab = response.getString("user_can_grab");
            final String grabbedCount = response.getString("user_grabbed_count");
            String statusCode = "";
            String statusMessage = "";

            // status is optional; without it both fields stay empty strings, and an empty code
            // still counts as non-null further down.
            if (response.has("status")) {
                final JSONObject status = response.getJSONObject("status");
                statusCode = status.getString("code");
                statusMessage = status.getString("message");
            }

            /* Start parsing photos */
            final JSONArray itemsArray = response.getJSONArray("photo");
            final ArrayList<PhotoEntry> photos = new ArrayList<PhotoEntry>();

            // Only the first photo is shown.
            for (int i = 0; i < itemsArray.length(); i++) {
                // Each photo entry must have id, imgurl and thumburl; one missing key aborts the
                // whole parse.
                final JSONObject item = itemsArray.getJSONObject(i);
                final String itemId = item.getString("id");
                final String itemImgUrl = item.getString("imgurl");
                final String itemThumbUrl = item.getString("thumburl");

                photos.add(new PhotoEntry(itemId, "", itemImgUrl, itemThumbUrl));
            }

            // A fresh item replaces the previous one, so no field from an earlier load carries
            // over.
            fragment.voucher = new PromotionItem();
            fragment.voucher.setId(id);
            fragment.voucher.setEvoucherName(name);
            fragment.voucher.setSubHeader(subHeader);
            fragment.voucher.setDescription(description);
            fragment.voucher.setBranding(branding);
            fragment.voucher.setTerms(terms);
            fragment.voucher.setPointsNeeded(pointsNeeded);
            fragment.voucher.setClockTypeId(clockType);
            fragment.voucher.setClockTypeShort(clockTypeShort);
            fragment.voucher.setStartDate(startDate);
            fragment.voucher.setEndDate(endDate);
            // optInt reads a count that is not a number, such as an unlimited voucher's quantity, as 0.
            fragment.voucher.setGrabbed(response.optInt("grabbed"));
            fragment.voucher.setRedeemed(response.optInt("redeemed"));
            fragment.voucher.setPhotos(photos);
            fragment.voucher.setStatusCode(statusCode);
            fragment.voucher.setStatusMessage(statusMessage);
            fragment.voucher.setQuantity(response.optInt("quantity"));

            // Flags arrive as strings and only the exact text "true" sets them, so "True" or "1"
            // counts as false.
            if (premiumCv.equals("true")) {
                fragment.voucher.setPremium(true);
            } else {
                fragment.voucher.setPremium(false);
            }
            if (quantityUnlimited.equals("true")) {
                fragment.voucher.setQuantityUnlimited(true);
            } else {
                fragment.voucher.setQuantityUnlimited(false);
            }
            if (userUnlimited.equals("true")) {
                fragment.voucher.setUserMaxGrabQuantityUnlimited(true);
            } else {
                fragment.voucher.setUserMaxGrabQuantityUnlimited(false);
            }

            fragment.voucher.setUserMaxGrab(response.optInt("user_max_grab"));
            fragment.voucher.setUserGrabbedCount(response.optInt("user_grabbed_count"));

            boolean grabbable = true;

            if (userCanGrab.equals("true")) {
                grabbable = true;
            } else {
                grabbable = false;
            }

            fragment.voucher.setGrabbable(grabbable);

            fragment.nameView.setText(fragment.voucher.getEvoucherName());
            fragment.subHeaderView.setText(fragment.voucher.getSubHeader());
            fragment.descriptionView.setText(fragment.voucher.getDescription());
            fragment.brandingView.setText(fragment.voucher.getBranding());
            fragment.termsView.setText(fragment.voucher.getTerms());
            fragment.pointsNeededView.setText(fragment.voucher.getPointsNeeded());
            fragment.promoEndView.setText(fragment.voucher.getPromoEnd());
            // The grabbed count shown is the optInt value, not the grabbed string read above.
            fragment.grabbedView.setText(String.valueOf(fragment.voucher.getGrabbed()));

            // The unlimited flag wins over user_max_grab, so a voucher flagged unlimited shows
            // "Unlimited" whatever number came with it.
            if (fragment.voucher.isUserMaxGrabQuantityUnlimited()) {
                fragment.perUserView.setText("Unlimited");
            } else {
                fragment.perUserView.setText(String.valueOf(fragment.voucher.getUserMaxGrab()));
            }

            fragment.clockTypeView.setText(fragment.voucher.getClockTypeShort());

            // A grabbable voucher shows grabButton and keeps grabLayout's listener; otherwise the
            // listener is removed so taps on the area do nothing.
            if (fragment.voucher.isGrabbable()) {
                fragment.grabButton.setVisibility(View.VISIBLE);
                fragment.grabbedButton.setVisibility(View.GONE);
            } else {
                if (fragment.getActivity() != null) {
                    fragment.grabButton.setVisibility(View.GONE);
                    fragment.grabbedButton.setVisibility(View.VISIBLE);
                    fragment.grabLayout.setOnClickListener(null);

                    // Status code "2000" selects the sold-out text; any other code, including the
                    // empty default when status was absent, selects the grabbed text and the grey
                    // background.
                    if (fragment.voucher.getStatusCode() != null) {
                        fragment.grabLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.background_grey));

                        if (fragment.voucher.getStatusCode().equals("2000")) {
                            fragment.grabbedButton.setText(fragment.getActivity().getString(R.string.sold_out));
                        } else {
                            fragment.grabbedButton.setText(fragment.getActivity().getString(R.string.ev_grabbed));
                        }
                    }
                }
            }

            // Clock type id "1" selects the voucher-left label; every other id selects the
            // day-left label.
            if (fragment.voucher.getClockTypeId().equals("1")) {
                fragment.clockTypeShortView.setText(fragment.getActivity().getString(R.string.ev_voucher_left));
            } else {
                fragment.clockTypeShortView.setText(fragment.getActivity().getString(R.string.ev_day_left));
            }

            // Only the first photo's thumbnail URL is used; an empty array or an empty URL leaves
            // photoView unchanged.
            if (!photos.isEmpty()) {
                final String imgUrl = photos.get(0).getThumbUrl();

                if (!TextUtils.isEmpty(imgUrl)) {
                    // fit() sizes the image to photoView's measured bounds and centerCrop() fills
                    // them, cropping whatever overflows.
                    Picasso.with(fragment.getActivity()).load(imgUrl).fit().centerCrop().into(fragment.photoView);
                }
            }

            // Undoes the loading state set by loadVoucher and stops the pull-to-refresh spinner;
            // EvoucherDetailsErrorListener does the same on failure.
            fragment.progressBar.setVisibility(View.GONE);
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setRefreshing(false);

        } catch (JSONException e) {
            // Parse failures are only printed, so the screen keeps whatever state loadVoucher
            // left.
            e.printStackTrace();
        }
    }
}
