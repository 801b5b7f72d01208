/*
 * Tests what MainActivity does on start-up and on its scan button, each test building a fresh
 * activity. It covers the home tab filled from the server, the address saved from a location fix,
 * the update download, and the login that a scan needs first. setUp calls TestSupport.server(),
 * which starts StubServer and drops the response handlers kept from the previous test. The
 * location is fed through Robolectric's LocationManager and, in one test, a Geocoder shadow.
 */
package com.message.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.widget.RadioButton;

import com.evvalio.activitysub.LoginActivity;
import com.evvalio.utils.SPUtils;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** The device's geocoder: one address for any fix. */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setAddressLine(0, "Nanjing Road 1, Shanghai");
			return Collections.singletonList(address);
		}
	}

	@Before
	public void setUp() {
		TestSupport.server();
	}

	@Test
	public void homeTabShowsServerRecommendRows() throws Exception {
		final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The recommend rows come from StubServer asynchronously, so the test polls until a row's
		// text is on screen; the home tab must be checked by default.
		assertTrue(TestSupport.waitFor(() -> TestSupport.texts(main).contains("[Space Cat]")));
		assertTrue(((RadioButton) main.findViewById(R.id.homepage)).isChecked());
	}

	@Test
	@Config(shadows = DeviceGeocoder.class)
	public void locationFixSavesEncodedAddress() throws Exception {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		// The fix is stored as the last known GPS location, so the location step during setup
		// finds one.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The geocoder's address line is stored form-encoded: each space becomes "+" and the comma
		// becomes "%2C".
		assertEquals("Nanjing+Road+1%2C+Shanghai", SPUtils.get(app, "useraddr", ""));
	}

	@Test
	public void noFixKeepsStoredAddressAndSaysFailure() throws Exception {
		SPUtils.put(app, "useraddr", "old");
		// currentLocation is static and outlives a test; emptying it first shows that the failure
		// text comes from this start-up.
		MainActivity.currentLocation = "";
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("old", SPUtils.get(app, "useraddr", ""));
		// With no last known location the stored address is left as it was, and the failure string
		// is put into currentLocation.
		assertEquals(app.getString(R.string.locationt_fail), MainActivity.currentLocation);
	}

	@Test
	public void unsignedUpdateIsDownloadedThenDeleted() throws Exception {
		// The update file sits in the root of external storage, which must be in the mounted
		// state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File apk = new File(Environment.getExternalStorageDirectory(), "update.apk");
		// a stale file there: only the download's success path deletes it
		Files.write(apk.toPath(), "old".getBytes());
		Intent intent = new Intent(app, MainActivity.class)
				.putExtra("downloadVersionUrl", "http://update.service.example/download/ar-1.1.apk");
		// The downloadVersionUrl extra makes MainActivity start the download when it is created.
		Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertTrue(TestSupport.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
		// After the failure toast the stale file must be gone and no activity may have been
		// started.
		assertFalse(apk.exists());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void scanWithoutTokenLogsInFirst() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.scan).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// login cancelled: back to the home tab, nothing started
		shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
		assertTrue(((RadioButton) main.findViewById(R.id.homepage)).isChecked());
		assertNull(shadowOf(main).getNextStartedActivity());
		// logged in: the scan goes on
		main.findViewById(R.id.scan).performClick();
		login = shadowOf(main).getNextStartedActivity();
		// The session is stored before the OK result, so it is already there when MainActivity
		// handles that result.
		SPUtils.put(app, "UserId", "1");
		SPUtils.put(app, "TOKEN", "token1");
		shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
		assertEquals(LaunchActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// A scan stores flag "scan", the preference that LaunchActivity reads to choose what to
		// load.
		assertEquals("scan", SPUtils.get(app, "flag", ""));
	}

	@Test
	public void scanWithTokenLaunchesAtOnce() {
		SPUtils.put(app, "UserId", "1");
		SPUtils.put(app, "TOKEN", "token1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With UserId and TOKEN stored, the click leads straight to LaunchActivity, with no login
		// in between.
		main.findViewById(R.id.scan).performClick();
		assertEquals(LaunchActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("scan", SPUtils.get(app, "flag", ""));
	}
}
