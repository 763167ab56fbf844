/*
 * Shows the logged-in user's id as a QR code image and offers a button that opens the scanner
 * screen. onCreate stores the application object; onCreateView then encodes the user id with
 * ZXing's QRCodeWriter into a bit matrix and paints it pixel by pixel into a bitmap for the
 * ImageView.
 */
package com.zallenex.seemou.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

public class OwnQrFragment extends Fragment {
	
	/**
	 * Set in onCreate and used to read the logged-in user id.
	 */
	private SeemouApp app;
	private Button scanButton;

	public OwnQrFragment() {

	}
	
	public static OwnQrFragment newInstance() {
		return new OwnQrFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_own_qr, container,
				false);
		ImageView codeImage = (ImageView) view.findViewById(R.id.ivBarCode);
		scanButton = (Button) view.findViewById(R.id.btnScan);
		// The listener keeps this fragment so it can reach the activity's fragment manager.
		scanButton.setOnClickListener(new ScanClickListener(this));
		QRCodeWriter writer = new QRCodeWriter();
		try {
			// The app field is set in onCreate(Bundle), which must run before this view code. An encoding
			// failure leaves the image empty.
			BitMatrix result = writer.encode(this.app.getLoginUserId(), BarcodeFormat.QR_CODE, 512, 512);
			int width = result.getWidth();
			int height = result.getHeight();
			// The bitmap is sized from the matrix rather than the requested 512, so it matches
			// whatever the encoder returns; RGB_565 stores no alpha, and black and white are all
			// it needs.
			Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			for(int x=0;x<width;x++) {
				for(int  y=0;y<height;y++) {
					// Set matrix bits become black modules and clear bits become white.
					bmp.setPixel(x, y, result.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
			codeImage.setImageBitmap(bmp);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Options-menu participation lets onCreateOptionsMenu empty the menu while this screen
		// shows.
		super.setHasOptionsMenu(true);
		// Get global Application object
		this.app = (SeemouApp) getActivity().getApplicationContext();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing removes items the activity or other fragments put in the menu, so this screen
		// shows none.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);

	}
	
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
	}
}
