/*
 * Turns a promotion detail JSON object into the owner fragment's state. Each entry of the evoucher
 * array becomes a PromotionItem appended to owner.vouchers, and then the description text and main
 * photo are set and the adapter is refreshed. Volley calls onResponse, which casts the result and
 * passes it to parseDetail. Existing vouchers are not cleared, so a second response adds its items
 * after the earlier ones. A JSONException stops parsing where it occurs: items already added stay,
 * while the text, photo, adapter and loading indicators are left untouched.
 */
package com.zallenex.seemou.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zallenex.seemou.classes.PromotionItem;
import com.zallenex.seemou.classes.PhotoEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.squareup.picasso.Picasso;

class PromotionDetailResponseHandler implements Response.Listener
{
    final PromotionDetailsFragment owner;

    PromotionDetailResponseHandler(PromotionDetailsFragment detailsFragment)
    {
        this.owner = detailsFragment;
    }

    @Override
    public void onResponse(Object o)
    {
        parseDetail((JSONObject) o);
    }

    public void parseDetail(JSONObject response)
    {
        try
        {
            String imgUrl;
            String desc;
            String startDate;
            String endDate;
            JSONArray jsonArray;

            // getString throws JSONException for a missing key, so all four keys must be present;
            // the same holds for every key of each voucher row below.
            imgUrl = response.getString("imgurl_thumb");
            desc = response.getString("description");
            startDate = response.getString("start_date");
            endDate = response.getString("end_date");

            ArrayList eVoucherList = new ArrayList();
            jsonArray = response.getJSONArray("evoucher");

            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jrow = (JSONObject) jsonArray.get(i);
                String eVoucherId = jrow.getString("evoucher_id");
                String eVoucherName = jrow.getString("evoucher_name");
                String pointsNeeded = jrow.getString("points_needed");
                String premiumCv = jrow.getString("premium_cv");
                String clockTypeId = jrow.getString("clock_type_id");
                String clockTypeShort = jrow.getString("clock_type_short");
                String perUserQuantity = jrow.getString("per_user_quantity");
                String perUserUnlimited = jrow.getString("per_user_quantity_unlimited");
                String voucherImgUrl = jrow.getString("imgurl");
                String voucherImgUrlThumb = jrow.getString("imgurl_thumb");
                String userCanGrab = jrow.getString("user_can_grab");

                boolean grabbable = false;
                // Only a value whose string form is exactly "true" sets each of these flags; "1"
                // or "TRUE" gives false.
                if (userCanGrab.equals("true"))
                    grabbable = true;

                boolean premium = premiumCv.equals("true") ? true : false;
                boolean unlimited = perUserUnlimited.equals("true") ? true : false;

                PhotoEntry voucherImg = new PhotoEntry();
                voucherImg.setImageUrl(voucherImgUrl);
                voucherImg.setThumbUrl(voucherImgUrlThumb);

                // The description is left empty and the clock type id, empty at first, is set below.
                PromotionItem promotionItem = new PromotionItem(eVoucherId, eVoucherName, "", "", voucherImg, grabbable, false);
                promotionItem.setPointsNeeded(pointsNeeded);
                promotionItem.setClockTypeShort(clockTypeShort);
                // perUserQuantity must hold an integer such as "3"; "" or "2.5" throws
                // NumberFormatException, which the JSONException catch does not handle.
                promotionItem.setUserMaxGrab(Integer.parseInt(perUserQuantity));
                promotionItem.setClockTypeId(clockTypeId);
                promotionItem.setPremium(premium);

                if (unlimited)
                    promotionItem.setUserMaxGrabQuantityUnlimited(true);
                else
                    promotionItem.setUserMaxGrabQuantityUnlimited(false);

                owner.vouchers.add(promotionItem);
            }

            owner.description.setText(desc);

            // load the promotion thumbnail into the main photo
            if (!TextUtils.isEmpty(imgUrl))
                Picasso.with(owner.getActivity()).load(imgUrl).fit().centerCrop().into(owner.mainPhoto);

            // This runs once after the loop, so the adapter learns of all added vouchers together.
            owner.adapter.notifyDataSetChanged();
            owner.loadingBar.setVisibility(View.GONE);
            owner.swipeContainer.setRefreshing(false);

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
