/*
 * Turns a details response into a PromotionItem stored on WalletEvoucherDetailsFragment, then
 * fills the fragment's views, loads the first photo and draws the QR code used for redemption.
 * Every required field is read before any view is touched. A missing key raises JSONException,
 * which is printed and ends the parse with the main progress bar still visible.
 */
package com.zallenex.seemou.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zallenex.seemou.classes.PromotionItem;
import com.zallenex.seemou.classes.PhotoEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.squareup.picasso.Picasso;
import com.android.volley.Response;

class WalletEvoucherDetailsResponseListener implements Response.Listener {

	private final WalletEvoucherDetailsFragment fragment;
	private final String userId;

	WalletEvoucherDetailsResponseListener(WalletEvoucherDetailsFragment fragment, String userId) {
		this.fragment = fragment;
		this.userId = userId;
	}

	@Override public void onResponse(Object response) {
		parseEvoucher((JSONObject) response);
	}

	/* package */ void parseEvoucher(JSONObject response) {
		try {
			// getString throws when a key is absent, so each of these fields is required; numbers
			// and booleans come back as their text.
			String evoucherId = response.getString("evoucher_id");
			String evoucherName = response.getString("evoucher_name");
			String description = response.getString("description");
			String startdate = response.getString("start_date");
			String enddate = response.getString("end_date");
			String clockTypeId = response.getString("clock_type_id");
			String clockTypeShort = response.getString("clock_type_short");
			String grabbed = response.getString("grabbed");
			String redeemed = response.getString("redeemed");
			String quantity = response.getString("quantity");
			String quantityUnlimited = response.getString("quantity_unlimited");
			String userMaxGrabQuantityUnlimited = response.getString(
					"user_max_grab_quantity_unlimited");
			String userMaxGrab = response.getString("user_max_grab");
			String userCanGrab = response.getString("user_can_grab");
			String userGrabbedCount = response.getString("user_grabbed_count");

			String serialNumber = response.getString("serial_number");
			String refund = response.getString("refund");

			String statusCode = "";
			String statusMessage = "";

			// The status block is optional, and without it both code and message stay empty
			// strings.
			if (response.has("status")) {
				JSONObject status = response.getJSONObject("status");
				statusCode = status.getString("code");
				statusMessage = status.getString("message");
			}

			// Each photo needs id, imgurl and thumburl.
			JSONArray jsonPhotoArray = response.getJSONArray("photo");
			ArrayList<PhotoEntry> photoArray = new ArrayList<PhotoEntry>();
			for (int j = 0; j < jsonPhotoArray.length(); j++) {
				JSONObject currentPhoto = jsonPhotoArray.getJSONObject(j);
				String id = currentPhoto.getString("id");
				String imageurl = currentPhoto.getString("imgurl");
				String thumburl = currentPhoto.getString("thumburl");

				photoArray.add(new PhotoEntry(id, "", imageurl, thumburl));
			}

			// A new item replaces the previous one on every load, so nothing from an earlier
			// response carries over.
			fragment.evoucher = new PromotionItem();

			fragment.evoucher.setId(evoucherId);
			fragment.evoucher.setEvoucherName(evoucherName);
			fragment.evoucher.setDescription(description);
			fragment.evoucher.setClockTypeId(clockTypeId);
			fragment.evoucher.setClockTypeShort(clockTypeShort);
			fragment.evoucher.setStartDate(startdate);
			fragment.evoucher.setEndDate(enddate);
			// optInt reads a count that is not a number, such as an unlimited voucher's quantity, as 0.
			fragment.evoucher.setGrabbed(response.optInt("grabbed"));
			fragment.evoucher.setRedeemed(response.optInt("redeemed"));

			fragment.evoucher.setPhotos(photoArray);
			fragment.evoucher.setStatusCode(statusCode);
			fragment.evoucher.setStatusMessage(statusMessage);
			fragment.evoucher.setQuantity(response.optInt("quantity"));
			fragment.evoucher.setSerialNumber(serialNumber);

			// Flags are compared as text, so a JSON true or "true" sets them, and any other value,
			// such as "1" or "TRUE", clears them.
			if (quantityUnlimited.equals("true")) {
				fragment.evoucher.setQuantityUnlimited(true);
			} else {
				fragment.evoucher.setQuantityUnlimited(false);
			}

			fragment.evoucher.setRefund(false);

			// The refund button is only made visible here, never hidden, so it keeps its earlier
			// visibility when refund is not "true".
			if (refund.equals("true")) {
				fragment.evoucher.setRefund(true);
				fragment.refundButton.setVisibility(View.VISIBLE);
			}

			if (userMaxGrabQuantityUnlimited.equals("true")) {
				fragment.evoucher.setUserMaxGrabQuantityUnlimited(true);
			} else {
				fragment.evoucher.setUserMaxGrabQuantityUnlimited(false);
			}

			fragment.evoucher.setUserMaxGrab(response.optInt("user_max_grab"));
			fragment.evoucher.setUserGrabbedCount(response.optInt("user_grabbed_count"));

			final boolean userCanGrabBool = userCanGrab.equals("true");
			fragment.evoucher.setUserCanGrab(userCanGrabBool);

			fragment.nameView.setText(fragment.evoucher.getEvoucherName());
			fragment.descriptionView.setText(fragment.evoucher.getDescription());
			fragment.promoEndView.setText(fragment.evoucher.getPromoEnd());

			// Only the first photo is shown, and only when its image URL is non-empty; Picasso
			// scales it to fill photoView and crops the centre.
			if (!photoArray.isEmpty()) {
				String photoUrl = photoArray.get(0)
						.getImageUrl();

				if (!TextUtils.isEmpty(photoUrl)) {
					Picasso.with(fragment.getActivity()).load(photoUrl)
							.fit()
							.centerCrop()
							.into(fragment.photoView);
				}
			}

			// Without a serial number no QR is drawn, and barcodeView and qrSerialView keep their
			// previous contents.
			if (!"".equals(fragment.evoucher.getSerialNumber())) {
				Bitmap bmp = null;
				QRCodeWriter writer = new QRCodeWriter();

				try {
					// The payload joins the user id, the fragment's argument e-voucher id and the
					// serial with dashes and ends in "-V", so user "42", e-voucher "7" and serial
					// "S1" give "42-7-S1-V".
					String data = userId + "-" + fragment.evoucherId
							+ "-" + fragment.evoucher.getSerialNumber() + "-V";
					// The writer is asked for 512 by 512, and the bitmap is sized from the matrix
					// it returns rather than from these numbers.
					BitMatrix matrix = writer.encode(data, BarcodeFormat.QR_CODE,
							512, 512);

					int matrixWidth = matrix.getWidth();
					int matrixHeight = matrix.getHeight();

					bmp = Bitmap.createBitmap(matrixWidth, matrixHeight,
							Bitmap.Config.RGB_565);

					// paint set modules black and the rest white
					for (int m = 0; m < matrixWidth; m++) {
						for (int j = 0; j < matrixHeight; j++) {
							// For a 512 by 512 matrix this sets 262,144 pixels one at a time.
							bmp.setPixel(m, j, matrix.get(m, j) ? Color.BLACK
									: Color.WHITE);
						}
					}

					fragment.barcodeView.setImageBitmap(bmp);
					// The same payload text is shown under the image, and redeemWithCode later
					// reads it back from this view as qr_data.
					fragment.qrSerialView.setText(data);
				} catch (WriterException e) {
					// An encoding failure leaves the previous image and text in place, and the
					// loading state still ends below.
					e.printStackTrace();
				}
			}

			fragment.progressBar.setVisibility(View.GONE);
			fragment.mainContent.setVisibility(View.VISIBLE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
