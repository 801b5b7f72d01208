/*
 * Goes through every launcher entry the manifest resolves to, shows each screen and prints what it
 * shows, then follows a TabActivity into its current tab. show() builds each activity and lets the
 * main looper run for three seconds of real time so network answers can arrive. It then prints the
 * visible texts and those of any open dialog. It dismisses that dialog, so the next screen does
 * not report it again.
 */
package com.zenlabex.ar;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The README's start command (not part of the test run): starts the stand-in server, resolves
 * each launcher activity of the manifest through the PackageManager, launches it under
 * Robolectric and prints the texts its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		TestSupport.server();
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// setPackage limits the query to the app's own activities.
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
			Activity activity = show("== " + info.activityInfo.name,
					new Intent(main).setClassName(context, info.activityInfo.name));
			if (activity instanceof TabActivity) {
				// A device embeds the current tab's activity; here it is started from the tab's intent.
				ShadowTabHost host = Shadow.extract(((TabActivity) activity).getTabHost());
				ShadowTabHost.ShadowTabSpec tab = Shadow.extract(host.getCurrentTabSpec());
				show("   its current tab, " + tab.getContentAsIntent().getComponent().getClassName(),
						tab.getContentAsIntent());
			}
		}
	}

	private static Activity show(String title, Intent intent) throws Exception {
		// The class is taken from the intent's component, so show works both for a resolved
		// launcher entry and for a tab's content intent.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		TestSupport.idle(3000);
		System.out.println(title + " shows: " + TestSupport.texts(activity));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("   and a dialog: " + TestSupport.texts(dialog.getWindow().getDecorView()));
			dialog.dismiss();
		}
		return activity;
	}
}
