/*
 * Shows one reward's details and offers either grabbing it or, in wallet mode, redeeming a code
 * against its serial. Each network call follows the same steps: sign a concatenated string with
 * SessionPrefs.hmacSha256 and the key from getSecretKey, show a loader, and queue a
 * JsonObjectRequest through app.addRequest. The listener classes given to that request receive
 * this fragment. loadDetails runs on every resume and swipe refresh. The grab button opens
 * GrabRewardDialogFragment and a long press on the barcode opens SecretCodeDialog, both with this
 * fragment as target.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.HashMap;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;

public class RewardDetailFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
	/**
	 * rewardId is part of the signed string in all three requests.
	 */
	String rewardId;
	private String rewardName;
	private SeemouApp app;
	ImageView photoImage,barcodeImage; 
	TextView nameText, descriptionText, quantityText, quantityLeftText,
			pointsNeededText, promoEndText, qrSerialText;
	RelativeLayout grabVoucherLayout, mainContent;
	private RelativeLayout serialLayout, bottomActionLayout;
	ProgressBar loadingBar, smallLoadingBar, smallLoader;
	private boolean isWallet;
	Button grabButton, grabbedButton;
	SwipeRefreshLayout refreshLayout;

	public static RewardDetailFragment newInstance(String rewardId,
			String rewardName, boolean isWallet)
	{
		RewardDetailFragment frag = new RewardDetailFragment();
		Bundle args = new Bundle();
		args.putString("rw_id", rewardId);
		args.putString("rw_name", rewardName);
		args.putBoolean("rw_wallet", isWallet);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState)
	{
		final View v = inflater.inflate(R.layout.fragment_reward_details,
				container, false);

		refreshLayout = (SwipeRefreshLayout) v
				.findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);

		refreshLayout.setColorSchemeResources(android.R.color.transparent,
				android.R.color.transparent, android.R.color.transparent,
				android.R.color.transparent);

		photoImage = (ImageView) v.findViewById(R.id.ivMainPhoto);

		nameText = (TextView) v.findViewById(R.id.tvName);
		descriptionText = (TextView) v.findViewById(R.id.tvDescription);
		quantityText = (TextView) v.findViewById(R.id.tvQuantity);
		quantityLeftText = (TextView) v.findViewById(R.id.tvQuantityLeft);
		grabVoucherLayout = (RelativeLayout) v.findViewById(R.id.rlGrabVoucher);
		serialLayout = (RelativeLayout) v.findViewById(R.id.rlSerial);
		pointsNeededText = (TextView) v.findViewById(R.id.tvPointsNeeded);
		promoEndText = (TextView) v.findViewById(R.id.tvPromoEnd);
		loadingBar = (ProgressBar) v.findViewById(R.id.progressBarMain);
		grabButton = (Button) v.findViewById(R.id.btnGrab);
		grabbedButton = (Button) v.findViewById(R.id.btnGrabbed);
		bottomActionLayout = (RelativeLayout) v.findViewById(R.id.rlActionBottom);
		mainContent = (RelativeLayout) v.findViewById(R.id.rlMainContent);
		barcodeImage = (ImageView) v.findViewById(R.id.ivBarCode);
		qrSerialText = (TextView) v.findViewById(R.id.tvQrSerial);
        smallLoader = (ProgressBar) v.findViewById(R.id.pbSmall);
        smallLoadingBar = (ProgressBar) v.findViewById(R.id.pbLoadingSmall);
		
		// Wallet mode swaps the grab controls for the serial layout; isWallet is false when no
		// arguments were given.
		if (isWallet)
		{
			grabButton.setVisibility(View.GONE);
			serialLayout.setVisibility(View.VISIBLE);
			grabVoucherLayout.setVisibility(View.GONE);
		}
		
		// Both listeners keep this fragment as owner and set it as the target of the dialogs they
		// show.
		grabButton.setOnClickListener(new RewardGrabClickListener(this));
		
		barcodeImage.setOnLongClickListener(new RewardBarcodeLongClickListener(this));

		return v;
	}

	@Override
	public void onRefresh()
	{
		loadDetails();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (SeemouApp) getActivity().getApplicationContext();
		if (getArguments() != null)
		{
			rewardId = getArguments().getString("rw_id");
			rewardName = getArguments().getString("rw_name");
			isWallet = getArguments().getBoolean("rw_wallet");
		}
	}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) 
    {
		super.onCreateOptionsMenu(menu, menuInflater);
		// Clearing removes every menu item while this fragment is shown.
		menu.clear();
	}
	
    public void redeemSerial(String codeValue)
    {
    	// An empty code sends no request and leaves the views unchanged.
    	if (!codeValue.equals(""))
    	{
    		HashMap params = new HashMap();
    		
    		String userId = app.getLoginUserId();
	        // The serial is whatever qrSerialText shows at this moment, trimmed.
	        String qrData = qrSerialText.getText().toString().trim();
	        String token = ""; 
	        // The parts are joined without separators: code "A1", serial "Q9", reward "5" and user
	        // "7" sign as "A1Q957".
	        String tokenId = codeValue + qrData + rewardId + userId;
	        String url = ApiV1Endpoints.redeemRewardCodeUrl();
	        
	        try
	        {
	        	token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), tokenId);
	        	
	        } catch (Exception e)
	        {
	        	e.printStackTrace();
	        }
	        
	        params.put("code", codeValue);
	        params.put("user_id", userId);
	        params.put("reward_id", rewardId);
	        params.put("qr_data", qrData);
	        params.put("token", token);
	        
	        // The barcode gives way to the small loading bar while the request is in flight.
	        barcodeImage.setVisibility(View.INVISIBLE);
	        smallLoadingBar.setVisibility(View.VISIBLE);
	        
	        // With a JSON body Volley sends this as a POST; RedeemSuccessListener and
	        // RedeemErrorListener each receive this fragment.
	        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, new JSONObject(params),
	        		new RedeemSuccessListener(this), new RedeemErrorListener(this));

	        app.addRequest(jsonRequest);
    	}
    }
    
    public void grabVoucher()
    {
    	String url = ApiV1Endpoints.grabRewardUrl();
        HashMap params = new HashMap();
        String userId = app.getLoginUserId();
        
        String token = "";
        String tokenId = rewardId + userId;
        
        try {
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), tokenId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Both buttons are made invisible, not GONE, so their space in the layout stays while
        // smallLoader shows.
        grabButton.setVisibility(View.INVISIBLE);
        grabbedButton.setVisibility(View.INVISIBLE);
        smallLoader.setVisibility(View.VISIBLE);
        
        params.put("reward_id", rewardId);
        params.put("user_id", userId);
        params.put("token", token);
        
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, new JSONObject(params),
        		new RewardGrabSuccessListener(this), new RewardGrabErrorListener(this));
        
        app.addRequest(jsonRequest);
    }

	public void loadDetails()
	{
		String userId = app.getLoginUserId();
        String token = ""; 
        // Reward "5" and user "7" give "57" as the signed string.
        String tokenId = rewardId + userId;
        
        try
        {
            // Details, grab and redeem all sign the same
            // reward and user string.
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), tokenId);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // Here the token travels in the URL, whereas the grab and redeem calls send it in the JSON
        // body.
        String url = ApiV1Endpoints.rewardDetailsUrl(rewardId, userId, token);
        
        // the url carries the user's token, so it is not logged
        Log.d("Reward details", "loading");
        
        loadingBar.setVisibility(View.VISIBLE);
        mainContent.setVisibility(View.INVISIBLE);
        
        // A null body makes this a GET; userId goes to the success listener along with this
        // fragment.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, 
        				new RewardDetailSuccessListener(this, userId),
                        new RewardDetailErrorListener(this));
        
        app.addRequest(jsonRequest);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Details reload on every resume as well as on each swipe refresh.
		loadDetails();
	}
}
