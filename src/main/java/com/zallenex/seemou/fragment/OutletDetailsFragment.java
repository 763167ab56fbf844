/*
 * Shows one outlet's details and reloads them from the API whenever the fragment resumes or the
 * user swipes to refresh. fetchOutletDetails signs the request and hands Volley a response
 * listener that builds outlet and then calls populateViews, which fills the texts, images, rating
 * and business-hour table; the error listener only clears the loading state. The listener classes
 * use the package-private fields (outlet, userRating, progressBar, swipeRefresh, mainLayout), so
 * onCreateView must have bound those views before any fetch.
 */
package com.zallenex.seemou.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.BusinessHour;
import com.zallenex.seemou.classes.OutletEntry;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

/**
 * Implements the dialog listener so the rating dialog's buttons reach this fragment.
 */
public class OutletDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ISimpleDialogListener {

	SwipeRefreshLayout swipeRefresh;
	private SeemouApp app;
	private TextView nameText, descriptionText, contactText, categoryText, addressText;
	private ImageView mainPhoto, mapImage;
	private TableLayout businessHourTable;
	private RatingBar ratingBar;
	private TextView ratingText;
	
	/**
	 * fetchOutletDetails hides mainLayout and shows progressBar; the response listener reverses
	 * both.
	 */
	ProgressBar progressBar;
	TextView officeContactText;
	private ImageView phoneContactIcon;
	RelativeLayout mainLayout;
	
	/**
	 * outletId and outletName come from the arguments; userRating is written by the response
	 * listener, by updateRating and by the rating touch listener, which defaults it to "0".
	 */
	String outletId, outletName, userRating;
	
	/**
	 * Null until the first successful response; populateViews, updateBusinessHours and
	 * DirectionsClickListener read it.
	 */
	OutletEntry outlet;
	
	/**
	 * Stores the id and name as arguments so onCreate can read them back, also after the system
	 * recreates the fragment.
	 */
	public static OutletDetailsFragment newInstance(String outletId, String outletName) {
		OutletDetailsFragment fragment = new OutletDetailsFragment();
		
		Bundle args = new Bundle();
		args.putString("outlet_id", outletId);
		args.putString("outlet_name", outletName);
		fragment.setArguments(args);
		
		return fragment;
	}
    
	/**
	 * Rebuilds businessHourTable from outlet's business hours: a first block of three rows (open
	 * times, icons, close times) with one column per weekday, then, after a divider, a second
	 * block for the remaining entries when any of them has an open time. The first character of
	 * the day code picks the column, "1" for the Sun views through "7" for the Sat views. Each day
	 * code needs at least three characters because of charAt(2).
	 */
	private void updateBusinessHours() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		
		ArrayList<BusinessHour> openDays = new ArrayList<BusinessHour>();
		ArrayList<BusinessHour> closeDays = new ArrayList<BusinessHour>();
		BusinessHour bh;
		
		// Clearing first keeps repeated fetches from stacking new rows under the old ones.
		businessHourTable.removeAllViews();
		
		// entries with '0' as the third character of the day code go into the first table, the rest into the second
		for (int i = 0; i < outlet.getBusinessHours().size(); i++) {
			bh = (BusinessHour) outlet.getBusinessHours().get(i);
			
			if (bh.getDay().charAt(2) == '0') {
				openDays.add(bh);
			} else {
				closeDays.add(bh);
			}
		}
		
		// The rows are inflated fresh on each call, so every cell starts with its layout default.
		TableRow openRow = (TableRow) inflater.inflate(R.layout.business_hour_row, null);
		TableRow iconRow = (TableRow) inflater.inflate(R.layout.business_hour_row_from_to, null);
		TableRow closeRow = (TableRow) inflater.inflate(R.layout.business_hour_row_close, null);
		
		for (BusinessHour bhx : openDays) {
			
			String day = bhx.getDay();
			TextView openText = null, closeText = null;
			ImageView dayIcon = null;
			
			// Example: a day code "100" starts with '1' and has '0' at index 2, so it fills the
			// first block's Sun column. A first character outside 1 to 7 leaves all three views
			// null.
			if (day.startsWith("1")) {
				openText = (TextView) openRow.findViewById(R.id.txtSunOpen);
				closeText = (TextView) closeRow.findViewById(R.id.txtSunClose);
				dayIcon = (ImageView) iconRow.findViewById(R.id.ivSun);
			} else if (day.startsWith("2")) {
				openText = (TextView) openRow.findViewById(R.id.txtMonOpen);
				closeText = (TextView) closeRow.findViewById(R.id.txtMonClose);
				dayIcon = (ImageView) iconRow.findViewById(R.id.ivMon);
			} else if (day.startsWith("3")) {
				openText = (TextView) openRow.findViewById(R.id.txtTueOpen);
				closeText = (TextView) closeRow.findViewById(R.id.txtTueClose);
				dayIcon = (ImageView) iconRow.findViewById(R.id.ivTue);
			} else if (day.startsWith("4")) {
				openText = (TextView) openRow.findViewById(R.id.txtWedOpen);
				closeText = (TextView) closeRow.findViewById(R.id.txtWedClose);
				dayIcon = (ImageView) iconRow.findViewById(R.id.ivWed);
			} else if (day.startsWith("5")) {
				openText = (TextView) openRow.findViewById(R.id.txtThuOpen);
				closeText = (TextView) closeRow.findViewById(R.id.txtThuClose);
				dayIcon = (ImageView) iconRow.findViewById(R.id.ivThu);
			} else if (day.startsWith("6")) {
				openText = (TextView) openRow.findViewById(R.id.txtFriOpen);
				closeText = (TextView) closeRow.findViewById(R.id.txtFriClose);
				dayIcon = (ImageView) iconRow.findViewById(R.id.ivFri);
			} else if (day.startsWith("7")) {
				openText = (TextView) openRow.findViewById(R.id.txtSatOpen);
				closeText = (TextView) closeRow.findViewById(R.id.txtSatClose);
				dayIcon = (ImageView) iconRow.findViewById(R.id.ivSat);
			}
			
			// An always-open entry shows "24 hours" and hides that day's icon and close time.
			if (bhx.isAlwaysOpen()) {
				openText.setText("24 hours");
				dayIcon.setVisibility(View.INVISIBLE);
				closeText.setVisibility(View.INVISIBLE);
			} else {
				dayIcon.setVisibility(View.VISIBLE);
				closeText.setVisibility(View.VISIBLE);
				if (openText != null) {
					// An absent open time blanks the icon rather than the text, so the open text
					// keeps its layout default.
					if (bhx.getOpenTime() == null) {
						dayIcon.setImageDrawable(null);
					} else {
						// Only the first five characters are shown, e.g. "09:30:00" becomes
						// "09:30"; a shorter string makes substring throw.
						openText.setText(bhx.getOpenTime().substring(0, 5));								
					}
				}
				// An entry with no close time leaves the close text at its layout default.
				if (closeText != null && bhx.getCloseTime() != null) 	closeText.setText(bhx.getCloseTime().substring(0, 5));
			}
		}
		
		businessHourTable.addView(openRow, new TableLayout.LayoutParams(params));
		businessHourTable.addView(iconRow, new TableLayout.LayoutParams(params));
		businessHourTable.addView(closeRow, new TableLayout.LayoutParams(params));
		
		// The second block is built only when some day code has a third character other than '0'.
		if (closeDays.size() > 0) {
			TableRow extraOpenRow = (TableRow) inflater.inflate(R.layout.business_hour_row, null);
			TableRow extraCloseRow = (TableRow) inflater.inflate(R.layout.business_hour_row_close, null);
			TableRow extraIconRow = (TableRow) inflater.inflate(R.layout.business_hour_row_from_to, null);
			
			boolean anyOpenTime = false;
			// This loop has no always-open handling and uses separate if statements; each code
			// still matches at most one of them, since they test different first characters.
			for (BusinessHour bhx : closeDays) {
				if (bhx.getOpenTime() != null) {
					anyOpenTime = true;
				}
				String day = bhx.getDay();
				TextView openText = null, closeText = null;
				ImageView dayIcon = null;
				
				if (day.startsWith("2")) {
					openText = (TextView) extraOpenRow.findViewById(R.id.txtMonOpen);
					closeText = (TextView) extraCloseRow.findViewById(R.id.txtMonClose);
					dayIcon = (ImageView) extraIconRow.findViewById(R.id.ivMon);
				} 
				if (day.startsWith("3")) {
					openText = (TextView) extraOpenRow.findViewById(R.id.txtTueOpen);
					closeText = (TextView) extraCloseRow.findViewById(R.id.txtTueClose);
					dayIcon = (ImageView) extraIconRow.findViewById(R.id.ivTue);
				} 
				if (day.startsWith("4")) {
					openText = (TextView) extraOpenRow.findViewById(R.id.txtWedOpen);
					closeText = (TextView) extraCloseRow.findViewById(R.id.txtWedClose);
					dayIcon = (ImageView) extraIconRow.findViewById(R.id.ivWed);
				} 
				if (day.startsWith("5")) {
					openText = (TextView) extraOpenRow.findViewById(R.id.txtThuOpen);
					closeText = (TextView) extraCloseRow.findViewById(R.id.txtThuClose);
					dayIcon = (ImageView) extraIconRow.findViewById(R.id.ivThu);
				} 
				if (day.startsWith("6")) {
					openText = (TextView) extraOpenRow.findViewById(R.id.txtFriOpen);
					closeText = (TextView) extraCloseRow.findViewById(R.id.txtFriClose);
					dayIcon = (ImageView) extraIconRow.findViewById(R.id.ivFri);
				} 
				if (day.startsWith("7")) {
					openText = (TextView) extraOpenRow.findViewById(R.id.txtSatOpen);
					closeText = (TextView) extraCloseRow.findViewById(R.id.txtSatClose);
					dayIcon = (ImageView) extraIconRow.findViewById(R.id.ivSat);
				} 
				if (day.startsWith("1")) {
					openText = (TextView) extraOpenRow.findViewById(R.id.txtSunOpen);
					closeText = (TextView) extraCloseRow.findViewById(R.id.txtSunClose);
					dayIcon = (ImageView) extraIconRow.findViewById(R.id.ivSun);
				} 
				
				if (openText != null) {
					if (bhx.getOpenTime() == null) {
						dayIcon.setImageDrawable(null);
					} else {
						openText.setText(bhx.getOpenTime().substring(0, 5));								
					}
				}
				if (closeText != null) {
					if (bhx.getCloseTime() != null) {
						closeText.setText(bhx.getCloseTime().substring(0, 5));	
					} 
				}
			}
			
			// Without any open time in the second block, its rows are built but never added to the
			// table.
			if (anyOpenTime) {
				View divider = new View(getActivity());
				// Height is two pixels, spanning the row width.
				divider.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 2));
				
				TableRow dividerRow = new TableRow(getActivity());
				dividerRow.addView(divider);
				
				businessHourTable.addView(dividerRow);
				businessHourTable.addView(extraOpenRow, new TableLayout.LayoutParams(params));
				businessHourTable.addView(extraIconRow, new TableLayout.LayoutParams(params));
				businessHourTable.addView(extraCloseRow, new TableLayout.LayoutParams(params));
			}
		}
	}
	
	/**
	 * Copies outlet into the views; call only after outlet is set and while the fragment is
	 * attached, since it uses getActivity for strings and Picasso.
	 */
	final void populateViews() {		
		nameText.setText(outlet.getName());
		descriptionText.setText(outlet.getDetails());
		// The contact label, number and phone icon are only ever made visible here, so an outlet
		// without an office phone leaves them as the layout declares.
		if (!TextUtils.isEmpty(outlet.getOfficePhone())) {
			contactText.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(outlet.getOfficePhone())) {
				officeContactText.setText(outlet.getOfficePhone());
				officeContactText.setVisibility(View.VISIBLE);
				phoneContactIcon.setVisibility(View.VISIBLE);
			}
		}
		
		if (!TextUtils.isEmpty(outlet.getThumbUrl())) {
			Picasso.with(getActivity())
				   .load(outlet.getThumbUrl())
				   .fit()
				   .centerCrop()
				   .into(mainPhoto);	
		}
		
		categoryText.setText(outlet.getCategory());
		// The rating field here holds the average rating string; a non-numeric value throws
		// NumberFormatException.
		ratingBar.setRating(Float.valueOf(outlet.getRating()));
		// "0" means the user has not rated yet; any other value is shown as the rated text, the
		// value and the stars text.
		if (userRating.equals("0")) {
			ratingText.setText(getActivity().getString(R.string.rate_not_yet));
		} else {
			ratingText.setText(getActivity().getString(R.string.rated) + " " + userRating + " " + getString(R.string.stars));
		}
			
		// Stays empty when a coordinate is absent, which skips the map load below and leaves
		// mapImage unchanged.
		String mapUrl = "";
		// Latitude and longitude are kept as strings; the static map is requested only when both
		// are present.
		if (!TextUtils.isEmpty(outlet.getLatitude()) && !TextUtils.isEmpty(outlet.getLongitude())) {
			mapUrl = "http://maps.google.com/maps/api/staticmap";
			mapUrl += "?center=" + outlet.getLatitude() + "," + outlet.getLongitude();
			mapUrl += "&zoom=17&size=800x400&sensor=true";
			mapUrl += "&markers=" + outlet.getLatitude() + "," + outlet.getLongitude();
		}
		
		if (!TextUtils.isEmpty(mapUrl)) {
			Picasso.with(getActivity())
				   .load(mapUrl)
				   .fit()
				   .centerInside()
				   .into(mapImage);
		}
		
		// Replaced on every populate; DirectionsClickListener checks the coordinates again on each
		// tap.
		mapImage.setOnClickListener(new DirectionsClickListener(this));
				
		addressText.setText(outlet.getAddress());
		
		updateBusinessHours();
	}
	
	/**
	 * Binds every view field and wires listeners; fetchOutletDetails, the listener classes and
	 * populateViews rely on these fields, and onResume, which runs after this, starts the first
	 * fetch.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_outlet_details, container, false);
	    
		swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		// With all four scheme colors transparent the swipe indicator draws nothing visible, and
		// progressBar marks loading instead.
		swipeRefresh.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
		
		mainPhoto = (ImageView) v.findViewById(R.id.ivMainPhoto);
		nameText = (TextView) v.findViewById(R.id.tvName);
		descriptionText = (TextView) v.findViewById(R.id.tvDescriptionText);
		contactText = (TextView) v.findViewById(R.id.tvContact);
		officeContactText = (TextView) v.findViewById(R.id.tvContactOfficeText);
		phoneContactIcon = (ImageView) v.findViewById(R.id.ivPhoneContact);
		categoryText = (TextView) v.findViewById(R.id.tvParentCategory);
		businessHourTable = (TableLayout) v.findViewById(R.id.tblBizhour);
		mapImage = (ImageView) v.findViewById(R.id.ivMap);
		addressText = (TextView) v.findViewById(R.id.tvAddress);
		ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
		ratingText = (TextView) v.findViewById(R.id.tvRating);
		mainLayout = (RelativeLayout) v.findViewById(R.id.rlMain);
		
		officeContactText.setOnClickListener(new OfficeContactClickListener(this));
		phoneContactIcon.setOnClickListener(new PhoneContactClickListener(this));
		
		// tint the filled stars red
		LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
		// Index 2 is the RatingBar's progress layer; the cast requires the progress drawable to be
		// a LayerDrawable.
		stars.getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
		
		// Starts at zero until a response supplies the average. The touch listener consumes every
		// touch, so the user gets the rating dialog instead of dragging the bar.
		ratingBar.setRating(0);
		ratingBar.setOnTouchListener(new OutletRatingTouchListener(this));
		
		progressBar = (ProgressBar) v.findViewById(R.id.pbLoading);
		
		return v;
	}
	
	@Override
	public void onRefresh() {
		fetchOutletDetails();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // SeemouApp supplies the login user id and accepts the requests built in
	    // fetchOutletDetails.
	    app = (SeemouApp) getActivity().getApplicationContext();
	    
	    // Without arguments both ids stay null, and outletId is then concatenated as "null" into
	    // the signed text.
	    if (getArguments() != null) {
	    	outletId = getArguments().getString("outlet_id");
	    	outletName = getArguments().getString("outlet_name");
	    }
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
	}
	
	/**
	 * Signs outletId followed by the user id with the stored secret key and puts that signature
	 * into the details URL. If signing throws, the stack trace is printed and the empty signature
	 * is sent.
	 */
	public void fetchOutletDetails() {		
		String currentUserId = app.getLoginUserId();
		String signature = "";
		try {
			signature = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), outletId + currentUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		String url = ApiV1Endpoints.outletUrl(outletId, currentUserId, signature);
		Log.d("outlet details", url);
		
		mainLayout.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		OutletDetailsResponseListener responseListener = new OutletDetailsResponseListener(this);
		OutletDetailsErrorListener errorListener = new OutletDetailsErrorListener(this); 
		
		// With a null request body this constructor sends a GET.
		JsonObjectRequest req = new JsonObjectRequest(url, null, responseListener, errorListener);
		app.addRequest(req);
	}
	
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		Log.d("position button", "" + requestCode);		
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}

	/**
	 * rating is the new average and must parse as a float; newUserRating is the user's own value.
	 */
	public void updateRating(String rating, String newUserRating) {
		// parseFloat throws NumberFormatException on non-numeric text before userRating changes.
		ratingBar.setRating(Float.parseFloat(rating));
		// Kept so the next tap on the bar opens the dialog with this value.
		userRating = newUserRating;
		ratingText.setText(getActivity().getString(R.string.rated) + " " + newUserRating + " " + getString(R.string.stars) );
	}
	
	@Override
	public void onNegativeButtonClicked(int requestCode) {
		Log.d("negative button", "" + requestCode);
		
	}

	@Override
	public void onResume() {
	    super.onResume();
	    
	    fetchOutletDetails();
	}
}
