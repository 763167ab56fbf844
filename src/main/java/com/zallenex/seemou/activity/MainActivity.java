package com.zallenex.seemou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.soundcloud.android.crop.Crop;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.fragment.EditProfileFragment;
import com.zallenex.seemou.fragment.EventListFragment;
import com.zallenex.seemou.fragment.InboxFragment;
import com.zallenex.seemou.fragment.SettingsFragment;
import com.zallenex.seemou.fragment.NavigationDrawerCallbacks;
import com.zallenex.seemou.fragment.NavigationDrawerFragment;
import com.zallenex.seemou.fragment.OutletListFragment;
import com.zallenex.seemou.fragment.OwnQrFragment;
import com.zallenex.seemou.fragment.PromotionPagerFragment;
import com.zallenex.seemou.fragment.RewardListFragment;
import com.zallenex.seemou.fragment.TopTenPromotionFragment;
import com.zallenex.seemou.fragment.UserProfileFragment;
import com.zallenex.seemou.fragment.WalletPagerFragment;
import com.zallenex.seemou.model.KeyValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

/**
 * The signed-in shell: navigation drawer plus a container that shows the root screen of the
 * selected drawer row. It also registers for push, keeps the drawer's points current, marks inbox
 * messages read and handles the logout dialog.
 */
public class MainActivity extends FragmentActivity implements NavigationDrawerCallbacks, ISimpleDialogListener {

	// GCM project number; a placeholder, as registration here accepts any sender
	private static final String GCM_SENDER_ID = "000000000000";
	// Request code of the logout dialog (LogoutClickListener)
	public static final int LOGOUT_REQUEST_CODE = 43;

	public SeemouApp app;
	NavigationDrawerFragment navigationDrawer;
	CharSequence title;
	// The image picked for the avatar (EditProfileFragment uploads the file behind it)
	Uri profilePicUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast holds only while the manifest declares SeemouApp as the application class.
		app = (SeemouApp) getApplicationContext();
		// Without the extra this stores null, meaning no particular screen is requested.
		app.setFragmentToOpen(getIntent().getStringExtra("FRAGMENT_TO_OPEN"));
		title = getTitle();

		// The drawer fragment selects its first row while this layout is inflated
		setContentView(R.layout.activity_main);

		// The drawer fragment exists only once setContentView has inflated the layout, so setUp
		// must come after it.
		navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navigationDrawer.setUp(R.id.navigation_drawer, drawerLayout);
		drawerLayout.setDrawerListener(new MainDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close));

		// Registered before any request goes out, and paired with unregister in onDestroy.
		EventBus.getDefault().register(this);

		String registrationId = GcmRegistrar.getRegistrationId(this);
		int playServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		// 0 is ConnectionResult.SUCCESS.
		if (playServicesStatus != 0) {
			// Push needs Play services: their error dialog shows instead, and closes this screen
			PlayServicesErrorDialog.newInstance(playServicesStatus).show(getSupportFragmentManager(), "dialog");
		} else if (registrationId.isEmpty()) {
			// Passed as the String[] itself, which GcmRegisterTask casts its parameters to
			new MainGcmRegisterTask(this, this).execute((Object[]) new String[] { GCM_SENDER_ID });
		} else {
			// A stored registration id skips registration, but it is still sent to the server on
			// every creation.
			sendGcmToken(registrationId);
		}

		// Both requests sign with the stored secret key and run on every creation of this screen.
		loadNavigationPoints();
		checkRedeemStatus();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaced so that later getIntent() calls return the newest intent.
		setIntent(intent);
		app.setFragmentToOpen(intent.getStringExtra("FRAGMENT_TO_OPEN"));
	}

	// The drawer fragment reads the hint in its onResume, which runs inside super.onPostResume;
	// clearing it afterwards opens the requested screen once only
	@Override
	protected void onPostResume() {
		super.onPostResume();
		app.setFragmentToOpen(null);
	}

	// Crop.pickImage in EditProfileFragment answers here: the picked image is cropped square, then
	// the crop goes to the edit profile screen
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			// The uncropped image's URI is kept so the edit profile screen also gets it with the
			// crop.
			profilePicUri = result.getData();
			// Every crop is written to the same "cropped" cache file, so each one overwrites the
			// previous one.
			Crop.of(profilePicUri, Uri.fromFile(new File(getCacheDir(), "cropped"))).asSquare().start(this);
		} else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
			// The tag must match the one the edit profile screen was added with; if that screen is
			// gone, the crop is ignored.
			EditProfileFragment editProfile = (EditProfileFragment) getSupportFragmentManager().findFragmentByTag("EDIT_PROFILE");
			if (editProfile != null) {
				editProfile.handleCropResult(result, profilePicUri);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super so that no event reaches a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		Fragment fragment;
		// Positions follow the rows of left_navi_array; 0 and any unknown position open the top
		// ten screen.
		switch (position) {
			case 1:
				fragment = OutletListFragment.newInstance();
				break;
			case 2:
				fragment = EventListFragment.newInstance();
				break;
			case 3:
				fragment = PromotionPagerFragment.newInstance(0);
				break;
			case 4:
				fragment = RewardListFragment.newInstance();
				break;
			case 5:
				fragment = WalletPagerFragment.newInstance();
				break;
			case 6:
				fragment = InboxFragment.newInstance();
				break;
			case 7:
				fragment = UserProfileFragment.newInstance();
				break;
			case 8:
				fragment = OwnQrFragment.newInstance();
				break;
			case 9:
				fragment = SettingsFragment.newInstance();
				break;
			default:
				fragment = TopTenPromotionFragment.newInstance();
				break;
		}
		String[] menuItems = getResources().getStringArray(R.array.left_navi_array);
		// An out-of-range position keeps the previous title.
		if (position >= 0 && position < menuItems.length) {
			title = menuItems[position];
		}

		// A drawer row starts a fresh stack: screens opened from the previous row are dropped
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The pop is queued before the commit below, so it runs first. The null name with
		// INCLUSIVE empties the whole back stack.
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Other request codes are ignored.
		if (requestCode == LOGOUT_REQUEST_CODE) {
			logout();
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}

	/**
	 * Loads points, downloads, CV and the unread count into the drawer (PointsCallback).
	 */
	void loadNavigationPoints() {
		String userId = app.getLoginUserId();
		String token = token(userId);
		// This is a GET with no body; the token signs the user id alone.
		JsonObjectRequest request = new JsonObjectRequest(ApiV1Endpoints.userPointUrl(userId, token), null,
				new PointsCallback(this), new ErrorLogCallback(this));
		app.addRequest(request);
	}

	/**
	 * Stores whether the user has just redeemed at an outlet, so the home screen can ask for a
	 * rating (RedeemStatusCallback).
	 */
	private void checkRedeemStatus() {
		String userId = app.getLoginUserId();
		String token = token(userId);
		JsonObjectRequest request = new JsonObjectRequest(ApiV1Endpoints.userRedeemStatusUrl(userId, token), null,
				new RedeemStatusCallback(this), new NullCheckErrorCallback(this));
		app.addRequest(request);
	}

	/**
	 * Sends the push registration id to the server; the token signs the id followed by the user id.
	 */
	void sendGcmToken(String gcmToken) {
		String userId = app.getLoginUserId();
		// The two values are joined with no separator, in the same order the server is expected to
		// rebuild them.
		String token = token(gcmToken + userId);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gcm_token", gcmToken);
		params.put("user_id", userId);
		params.put("token", token);
		JsonObjectRequest request = new JsonObjectRequest(ApiV1Endpoints.updateGcmUrl(), new JSONObject(params),
				new NoopJsonCallback(this), new ErrorReportCallback(this));
		app.addRequest(request);
	}

	/**
	 * InboxItemClickListener posts the opened message id (key) and the user id (value).
	 */
	@Subscribe
	public void onEvent(KeyValue message) {
		// The key is signed before the value, matching the order InboxItemClickListener posts them
		// in.
		String token = token(message.key + message.value);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("push_message_id", message.key);
		params.put("user_id", message.value);
		params.put("token", token);
		JsonObjectRequest request = new JsonObjectRequest(ApiV1Endpoints.updateInboxReadUrl(), new JSONObject(params),
				new StatusCheckCallback(this), new NoopErrorCallback(this));
		app.addRequest(request);
	}

	/**
	 * Ends the session on the server; both callbacks clear it locally and return to login. The
	 * token signs the key id followed by the user id.
	 */
	private void logout() {
		String userId = app.getLoginUserId();
		// A missing key id reads as "" and is still signed and sent.
		String keyId = SessionPrefs.getStringPref(this, "LOGIN_KEY_ID");
		String token = token(keyId + userId);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("key_id", keyId);
		params.put("token", token);
		JsonObjectRequest request = new JsonObjectRequest(ApiV1Endpoints.logoutUrl(), new JSONObject(params),
				new LogoutSuccessCallback(this), new LogoutErrorCallback(this));
		app.addRequest(request);
	}

	/**
	 * The request token: HMAC-SHA256 of the data under the session's secret key, or "" if signing fails.
	 */
	private String token(String data) {
		try {
			return SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(this), data);
		} catch (Exception e) {
			e.printStackTrace();
			// Callers still send their request, carrying an empty token.
			return "";
		}
	}

	/**
	 * Opens the email login screen as the only screen of a new task and closes this one.
	 */
	void goToLogin() {
		Intent intent = new Intent(this, LoginEmailActivity.class);
		// CLEAR_TASK takes effect only together with NEW_TASK; Back cannot return to the signed-in
		// screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
}
