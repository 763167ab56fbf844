/*
 * Volley success handler that fills RewardDetailFragment from a reward-detail JSON object. It sets
 * the grab-button state, copies the fields into a RewardEntry, writes the texts, loads the photo
 * with Picasso and draws the redeem text as a QR code with ZXing. The userId passed in at
 * construction goes into that QR text together with the fragment's rewardId. After a full pass it
 * hides the loading bar, shows the main content and stops the refresh spinner. A JSONException
 * from any missing key skips the rest, leaving those indicators as they were.
 */
package com.zallenex.seemou.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.RewardEntry;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.squareup.picasso.Picasso;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

class RewardDetailSuccessListener implements Response.Listener {
    final RewardDetailFragment fragment;
    /**
     * Login user id used only in the QR text; it is fixed for the life of this listener.
     */
    final String userId;

    RewardDetailSuccessListener(RewardDetailFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onResponse(Object jsonObject) {
        handleDetailResponse((JSONObject) jsonObject);
    }

    public void handleDetailResponse(JSONObject rj) {
        try {
            // Returns early when getActivity() is null, so a late response touches no views.
            if (fragment.getActivity() == null) return;
            // getString throws on a missing key, so all twelve keys read here must be present
            // before the grab buttons change at all.
            String rwId = rj.getString("id");
            String rwName = rj.getString("name");
            String rwDesc = rj.getString("description");
            String rwEndDate = rj.getString("end_date");
            String rwPointsReq = rj.getString("points_needed");
            String rwQuantity = rj.getString("quantity");
            String rwQuantityUnlimited = rj.getString("quantity_unlimited");
            String rwQuantityGrabbed = rj.getString("grabbed");
            String rwQuantityRedeemed = rj.getString("redeemed");
            String rwSerialNumber = rj.getString("serial_number");
            String rwUserHasGrabbed = rj.getString("user_has_grabbed");
            String rwVoucherGrabbable = rj.getString("user_can_grab");

            // Only the exact string "true" shows the grab button. Any other value shows the
            // grabbed button with the not-enough-points text on a grey background.
            if (rwVoucherGrabbable.equals("true")) {
                fragment.grabButton.setVisibility(View.VISIBLE);
                fragment.grabbedButton.setVisibility(View.GONE);
            } else {
                fragment.grabButton.setVisibility(View.GONE);
                fragment.grabbedButton.setVisibility(View.VISIBLE);
                fragment.grabbedButton.setText(fragment.getActivity().getString(R.string.points_not_enough));
                fragment.grabVoucherLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.background_grey));
            }
            JSONObject photo = rj.getJSONObject("photo");
            photo.getString("id");
            String evImageUrl = photo.getString("imgurl");
            String evThumbUrl = photo.getString("imgurl_thumb");
            RewardEntry record = new RewardEntry();
            record.setId(rwId);
            record.setName(rwName);
            record.setDescription(rwDesc);
            record.setEndDate(rwEndDate);
            record.setPointsNeeded(rwPointsReq);
            record.setSerialNumber(rwSerialNumber);
            record.setQuantity(rwQuantity);
            record.setQuantityUnlimited(rwQuantityUnlimited.equals("true"));
            record.setGrabbed(rwQuantityGrabbed);
            record.setRedeemed(rwQuantityRedeemed);
            boolean hasGrabbed = false;
            // This runs after the user_can_grab branch, so having already grabbed wins over being
            // able to grab. The grab button is made INVISIBLE here rather than GONE.
            if (rwUserHasGrabbed.equals("true")) {
                hasGrabbed = true;
                fragment.grabbedButton.setVisibility(View.VISIBLE);
                fragment.grabVoucherLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.background_grey));
                fragment.grabButton.setVisibility(View.INVISIBLE);
            }
            record.setUserHasGrabbed(hasGrabbed);
            record.setImageUrl(evImageUrl);
            record.setThumbUrl(evThumbUrl);

            fragment.nameText.setText(record.getName());
            fragment.descriptionText.setText(record.getDescription());
            fragment.promoEndText.setText(record.getEndDate());
            fragment.pointsNeededText.setText(record.getPointsNeeded());
            fragment.quantityText.setText(record.getQuantity());
            // optInt reads a count that is not a number, such as an unlimited reward's quantity, as 0.
            int remainder = rj.optInt("quantity") - rj.optInt("redeemed");
            // Example: a quantity of "10" and a redeemed count of "3" show 7 left. The grabbed
            // count is not subtracted.
            fragment.quantityLeftText.setText(String.valueOf(remainder));
            // For unlimited rewards this overwrites both texts set just above, so the computed
            // remainder is never shown.
            if (record.isQuantityUnlimited()) {
                fragment.quantityText.setText("Unlimited");
                fragment.quantityLeftText.setText("Unlimited");

            }
            // fit() sizes the image to photoImage's bounds, which Picasso measures after layout,
            // and centerCrop() fills those bounds by cropping.
            if (!TextUtils.isEmpty(record.getImageUrl())) {
                Picasso.with(fragment.getActivity())
                        .load(record.getImageUrl())
                        .fit()
                        .centerCrop()
                        .into(fragment.photoImage);
            }
            // Any non-empty serial gets a QR code. With an empty serial, barcodeImage and
            // qrSerialText keep whatever they showed before.
            if (!"".equals(record.getSerialNumber())) {
                // Render the redeem code as a QR image
                QRCodeWriter writer = new QRCodeWriter();
                try {
                    // The encoded text has the form userId-rewardId-serial-R, for example
                    // "7-12-ABC-R", and the same text is shown under the image.
                    String code = userId + "-" + fragment.rewardId + "-" + record.getSerialNumber() + "-R";
                    // Asks for a 512 by 512 matrix. The lines below read the matrix's actual width
                    // and height, so the bitmap matches whatever size is returned.
                    BitMatrix bm = writer.encode(code, BarcodeFormat.QR_CODE, 512, 512);
                    int width = bm.getWidth();
                    int height = bm.getHeight();
                    // RGB_565 has no alpha channel, which a black-and-white image does not need,
                    // and it uses half the memory of ARGB_8888.
                    Bitmap imageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    for (int i = 0; i < width; i++) {
                        for (int j = 0; j < height; j++) {
                            // Each set module becomes a black pixel and each unset one white. A
                            // 512-square matrix means 262,144 setPixel calls on the thread that
                            // delivers the response.
                            imageBitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK : Color.WHITE);
                        }
                    }

                    fragment.barcodeImage.setImageBitmap(imageBitmap);
                    fragment.qrSerialText.setText(code);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
            // Reached only when every read above succeeded.
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.mainContent.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setRefreshing(false);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
