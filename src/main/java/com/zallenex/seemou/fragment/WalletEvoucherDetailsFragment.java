/*
 * Shows one wallet e-voucher and lets the user refund it or redeem it with a secret code.
 * newInstance packs the ids into arguments, onCreate reads them back, and onResume starts a fresh
 * details load each time. Each of the three server calls signs its values with an HMAC-SHA256 over
 * the session secret key and is queued through the app. Package-private views and fields are
 * shared with the listener classes, which update the screen when responses arrive.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.PromotionItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * Shows one wallet e-voucher with its QR code, and offers a refund button and scan-to-redeem.
 * Views are bound in onCreateView and filled in by WalletEvoucherDetailsResponseListener.
 */
public class WalletEvoucherDetailsFragment extends Fragment {
	/**
	 * Package-private so the listener classes can fill and toggle these views directly; they are
	 * null until onCreateView runs.
	 */
	TextView nameView, descriptionView, promoEndView, qrSerialView;
	ProgressBar progressBar, smallProgressBar;
	RelativeLayout mainContent;
	ImageView photoView, barcodeView;

	ActionProcessButton refundButton;

	private SeemouApp app;
	private boolean fromWallet;

	/**
	 * Replaced by WalletEvoucherDetailsResponseListener on each successful load; evoucherId and
	 * walletId come from the arguments and are read by the signing code and the listeners.
	 */
	PromotionItem evoucher;
	String evoucherId, walletId;
	private String evoucherName;

	public WalletEvoucherDetailsFragment() {
		// empty
	}

	/**
	 * Android keeps the arguments when it re-creates the fragment, which is why onCreate reads the
	 * ids from them.
	 */
	public static WalletEvoucherDetailsFragment newInstance(String evoucherId, String evoucherName,
			boolean fromWallet, String walletId) {
		WalletEvoucherDetailsFragment fragment = new WalletEvoucherDetailsFragment();

		Bundle args = new Bundle();
		args.putString("ev_id", evoucherId);
		args.putString("ev_name", evoucherName);
		args.putBoolean("ev_wallet", fromWallet);
		args.putString("ev_wallet_id", walletId);
		fragment.setArguments(args);

		return fragment;
	}

	void requestRefund() {

		Map<String, String> postParams = new HashMap<String, String>();

		String userId = app.getLoginUserId();
		// The signed message is the user id followed directly by the wallet id, so user "42" and
		// wallet "9" give "429".
		String message = userId + walletId;
		String token = "";
		String url = ApiV1Endpoints.refundWalletEvoucherUrl();

		try {
			String sharedKey = SessionPrefs.getSecretKey(getActivity());
			// If the key lookup or signing throws, the stack trace is printed and the request
			// still goes out with an empty token.
			token = SessionPrefs.hmacSha256(sharedKey, message);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		postParams.put("user_id", userId);
		postParams.put("wallet_id", walletId);
		postParams.put("token", token);

		// Endless mode with progress 1 shows the button as busy until one of the refund listeners
		// sets progress back to 0.
		refundButton.setMode(ActionProcessButton.Mode.ENDLESS);
		refundButton.setProgress(1);

		JsonObjectRequest jsonObjectReq;
		jsonObjectReq = new JsonObjectRequest(url, new JSONObject(postParams), new WalletRefundResponseListener(
			this), new WalletRefundErrorListener(this));

		app.addRequest(jsonObjectReq);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wallet_evoucher_details,
			container, false);

		mainContent = (RelativeLayout) view.findViewById(R.id.rlMainContent);
		photoView = (ImageView) view.findViewById(R.id.ivMainPhoto);
		nameView = (TextView) view.findViewById(R.id.tvName);
		descriptionView = (TextView) view.findViewById(R.id.tvDescription);
		promoEndView = (TextView) view.findViewById(R.id.tvPromoEnd);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);
		smallProgressBar = (ProgressBar) view.findViewById(R.id.pbLoadingSmall);

		barcodeView = (ImageView) view.findViewById(R.id.ivBarCode);
		qrSerialView = (TextView) view.findViewById(R.id.tvQrSerial);

		refundButton = (ActionProcessButton) view.findViewById(R.id.btnRedeem);

		// A long press opens the secret code dialog, and a tap on the button calls requestRefund.
		barcodeView.setOnLongClickListener(new QrLongClickListener(this));
		refundButton.setOnClickListener(new WalletRefundClickListener(this));

		return view;
	}

	public void loadEvoucherDetails() {
		String userId = app.getLoginUserId();
		// The token signs the e-voucher id, user id and wallet id joined in that order with no
		// separator.
		String combined = evoucherId + userId + walletId;
		String token = "";

		try {
			String sharedKey = SessionPrefs.getSecretKey(getActivity());
			token = SessionPrefs.hmacSha256(sharedKey, combined);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = ApiV1Endpoints.evoucherWalletUrl(evoucherId, walletId, userId,
			token);
		// the url carries the user's token, so it is not logged
		Log.d("WalletEvoucherDetailsFragment", "loading");

		// The content stays hidden until the response listener or the error listener swaps it back
		// with the progress bar.
		progressBar.setVisibility(View.VISIBLE);
		mainContent.setVisibility(View.INVISIBLE);

		JsonObjectRequest jsonObjectReq = new JsonObjectRequest(url, null, new WalletEvoucherDetailsResponseListener(this, userId),
				new WalletEvoucherDetailsErrorListener(this));

		app.addRequest(jsonObjectReq);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Needs an attached activity, because the application object supplies the login user id
		// and the request queue.
		app = (SeemouApp) getActivity().getApplicationContext();

		if (getArguments() != null) {
			evoucherId = getArguments().getString("ev_id");
			evoucherName = getArguments().getString("ev_name");
			fromWallet = getArguments().getBoolean("ev_wallet");
			walletId = getArguments().getString("ev_wallet_id");
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		menu.clear();
	}

	/**
	 * Redeems with the code typed into the secret code dialog. An empty code does nothing.
	 */
	public void redeemWithCode(String secretCode) {
		// A null code would throw here, so callers must pass a non-null string.
		if (!secretCode.equals("")) {
			Map<String, String> postParams = new HashMap<String, String>();

			String userId = app.getLoginUserId();
			// qr_data is the text written into qrSerialView by WalletEvoucherDetailsResponseListener, which is
			// the same string that was encoded in the QR image.
			String qrData = qrSerialView.getText().toString().trim();
			// The token covers the secret code, e-voucher id, QR data and user id joined in that
			// order: code "1234", id "7", QR data "42-7-S1-V" and user "42" give
			// "1234742-7-S1-V42".
			String message = secretCode + evoucherId + qrData + userId;
			String token = "";
			String url = ApiV1Endpoints.redeemEvoucherCodeUrl();

			try {
				String sharedKey = SessionPrefs.getSecretKey(getActivity());
				token = SessionPrefs.hmacSha256(sharedKey, message);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			postParams.put("code", secretCode);
			postParams.put("user_id", userId);
			postParams.put("evoucher_id", evoucherId);
			postParams.put("qr_data", qrData);
			postParams.put("token", token);

			// The QR image is swapped for the small spinner until WalletRedeemSuccessListener or
			// WalletRedeemFailListener restores it.
			barcodeView.setVisibility(View.INVISIBLE);
			smallProgressBar.setVisibility(View.VISIBLE);

			JsonObjectRequest jsonObjectReq;
			jsonObjectReq = new JsonObjectRequest(url, new JSONObject(postParams),
					new WalletRedeemSuccessListener(this), new WalletRedeemFailListener(
							this));

			app.addRequest(jsonObjectReq);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so the details and QR image are fetched again each time the screen
		// comes back into view.
		loadEvoucherDetails();
	}
}
