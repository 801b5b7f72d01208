/*
 * Runs MyApp.onCreate again by hand on top of leftover state: external storage mounted, the
 * ImageLoader destroyed, and the "flag" and "backward" keys stored. It then checks that the loader
 * is set up again, that cacheImageDir and photoDir exist under the external storage directory, and
 * that both keys now read as empty strings.
 */
package com.evvalio.ar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.evvalio.utils.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

	@Test
	public void startSetsUpLoaderAndFoldersAndClearsKeys() {
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		// the state left by an earlier run, on a device with its storage mounted
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Destroying the loader first means isInited afterwards can only be true because onCreate
		// set it up again.
		ImageLoader.getInstance().destroy();
		SPUtils.put(app, "flag", "play");
		SPUtils.put(app, "backward", "brand_first");
		app.onCreate();
		assertTrue(ImageLoader.getInstance().isInited());
		String sd = Environment.getExternalStorageDirectory().getPath();
		assertTrue(MyApp.cacheImageDir.isDirectory() && MyApp.cacheImageDir.getPath().startsWith(sd));
		assertTrue(MyApp.photoDir.isDirectory() && MyApp.photoDir.getPath().startsWith(sd));
		// Asked with the default "unset", the empty answer shows the key now holds "" rather than
		// either of the values stored above.
		assertEquals("", SPUtils.get(app, "flag", "unset"));
		assertEquals("", SPUtils.get(app, "backward", "unset"));
	}
}
