/*
 * Shows a list of e-vouchers as rows and lets the user grab one through a network request. getView
 * binds each PromotionItem to a row, sets either the grab button or the sold button, and attaches
 * a row click listener and a grab click listener. A confirmed grab reaches grabVoucher, which
 * builds a signed JSON request and queues it on the application object. The processing flag is
 * shared with the response and error listeners. It keeps a second grab from starting while one is
 * pending, and those listeners reset it and write results back into this adapter's list.
 */
package com.zallenex.seemou.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.PromotionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EvoucherAdapter extends BaseAdapter {

    private LayoutInflater inflater= null;

    /**
     * Read by the row click listener to open the voucher detail fragment.
     */
    FragmentManager fragmentManager;
    Context context;
    /**
     * Raw list whose items are cast to PromotionItem. GrabResponseListener writes an updated
     * voucher back into it at the row's position.
     */
    ArrayList evouchers;
    /**
     * Set when a grab starts. Cleared by the response and error listeners.
     */
    boolean processing;
    /**
     * Passed unchanged to the detail fragment opened from a row.
     */
    String prevTitle;
    /**
     * Application object that supplies the logged-in user id and queues requests.
     */
    private SeemouApp app;

    /**
     * The context's application context must be a SeemouApp, or the cast throws. The grab
     * listeners later cast the same context to an Activity or a MainActivity.
     */
    public EvoucherAdapter(Context context, ArrayList evouchers, FragmentManager fragmentManager, String prevTitle)
    {
        this.context = context;
        this.evouchers = evouchers;
        this.fragmentManager = fragmentManager;
        this.prevTitle = prevTitle;
        this.app = (SeemouApp)this.context.getApplicationContext();
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reached from the confirm dialog. A call made while processing is true is dropped, so a
     * second confirmed grab before the first reply sends nothing. The flag is set before the
     * request is built.
     */
    final void grabVoucher(PromotionItem voucher, ProgressBar progress, Button grab, Button sold, int position)
    {
        if(!this.processing) {
            this.processing = true;
            requestGrab(voucher, progress, grab, sold, position);
        }
    }

    /**
     * The token signs the voucher id followed by the user id; for example, id "12" and user "7"
     * give "127". If signing throws, the stack trace is printed and the request goes out with the
     * empty token.
     */
    private void requestGrab(PromotionItem voucher, ProgressBar progress, Button grab, Button sold, int position)
    {
        String id = voucher.getId();
        String url = ApiV1Endpoints.grabEvoucherUrl();
        Map<String, String> params = new HashMap<String, String>();
        String token = "";
        // Uses the app's current user id.
        String userId = this.app.getLoginUserId();
        String stringToHash = id + userId;

        try
        {
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(this.context), stringToHash);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The spinner replaces the grab button until the response or error listener restores the
        // row.
        grab.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
        params.put("evoucher_id", id);
        params.put("user_id", userId);
        params.put("token", token);

        // The body is the three params as a JSON object. The response listener also gets the sold
        // button and position so it can mark the voucher as not grabbable.
        JsonObjectRequest request = new JsonObjectRequest(url, new JSONObject(params), new GrabResponseListener(EvoucherAdapter.this, progress, grab, sold, voucher, position), new GrabErrorListener(EvoucherAdapter.this, progress, grab));

        this.app.addRequest(request);
    }

    @Override
    public int getCount() {
        return this.evouchers.size();
    }

    @Override
    public Object getItem(int i) {
        return this.evouchers.get(i);
    }

    /**
     * Parses the voucher id as a long, so a non-numeric id throws here.
     */
    @Override
    public long getItemId(int i) {
        PromotionItem voucher = (PromotionItem)this.evouchers.get(i);
        return Long.valueOf(voucher.getId());
    }

    @Override
    public View getView(int i, View paramView, ViewGroup viewGroup) {

        if(paramView == null)
        {
            // Inflated only when no view is recycled. A recycled row still shows the previous
            // voucher until each field below is set again, and its views are looked up again on
            // every call.
            paramView= this.inflater.inflate(R.layout.adapter_promo_evoucher, null);
        }

        RelativeLayout rowlayout = (RelativeLayout)paramView.findViewById(R.id.rlEvoucherRow);
        TextView title = (TextView) paramView.findViewById(R.id.tvName);
        Button sold = (Button) paramView.findViewById(R.id.btnGrabbed);
        TextView clockTypeShort = (TextView) paramView.findViewById(R.id.tvClockType);
        TextView userMaxGrab = (TextView) paramView.findViewById(R.id.tvUserMaxGrab);
        TextView tvPointsNeeded = (TextView) paramView.findViewById(R.id.tvPointsNeeded);
        ImageView leftImage = (ImageView) paramView.findViewById(R.id.ivLeftImage);
        TextView txtClockType = (TextView) paramView.findViewById(R.id.txtClockType);
        ProgressBar progress = (ProgressBar)paramView.findViewById(R.id.pbSmall);
        Button grab = (Button) paramView.findViewById(R.id.btnGrab);

        // Each list item must be a PromotionItem, or this cast throws.
        PromotionItem voucher = (PromotionItem)this.evouchers.get(i);

        title.setText(voucher.getEvoucherName());

        // The userMaxGrabQuantityUnlimited flag means unlimited grabs. Otherwise the userMaxGrab value is shown as the
        // per-user limit.
        if(voucher.isUserMaxGrabQuantityUnlimited()) {
            userMaxGrab.setText("Unlimited");
        }  else {
            userMaxGrab.setText(String.valueOf(voucher.getUserMaxGrab()));
        }

        // getPhoto() must not be null, or this line throws.
        String imgURL = voucher.getPhoto().getImageUrl();

        if (!TextUtils.isEmpty(imgURL)) {
            Picasso.with(this.context).load(imgURL).placeholder(R.drawable.ic_placeholder).fit().centerCrop().into(leftImage);
        } else {
            Picasso.with(this.context).load(R.drawable.ic_placeholder).fit().centerCrop().into(leftImage);
        }

        tvPointsNeeded.setText(voucher.getPointsNeeded());
        clockTypeShort.setText(voucher.getClockTypeShort());

        // When grabbable is false, grabbing is closed. Status code of "2000" selects the sold-out
        // label, any other non-null value shows the grabbed label, and a null value leaves the
        // button's previous text.
        if(!voucher.isGrabbable()) {
            grab.setVisibility(View.GONE);

            if(voucher.getStatusCode() != null) {
                if (voucher.getStatusCode().equals("2000")) {
                    sold.setText(this.context.getString(R.string.sold_out));
                } else {
                    sold.setText(this.context.getString(R.string.ev_grabbed));
                }
            }

            sold.setVisibility(View.VISIBLE);
        } else {
            // Both branches set both buttons, so a recycled row never keeps the previous voucher's
            // button state.
            sold.setVisibility(View.GONE);
            grab.setVisibility(View.VISIBLE);
        }

        // The clockTypeId field holds the clock type, with "1" meaning vouchers left and anything else
        // meaning days left. A null value throws here.
        String type = voucher.getClockTypeId();

        if(type.equals("1")) {
            txtClockType.setText(this.context.getString(R.string.ev_voucher_left));
        } else {
            txtClockType.setText(this.context.getString(R.string.ev_day_left));

            if(voucher.getClockTypeShort().equals("1")) {
            }
        }

        // New listeners are attached on each bind, so they capture this row's voucher, views and
        // position rather than those of a row recycled earlier.
        rowlayout.setOnClickListener(new EvoucherRowClickListener(EvoucherAdapter.this, voucher));
        grab.setOnClickListener(new GrabClickListener(EvoucherAdapter.this, voucher, progress, grab, sold, i));

        return paramView;
    }
}
