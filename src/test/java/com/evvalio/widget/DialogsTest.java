/*
 * Drives two dialog widgets with a plain Activity as host. UpdateDialog is shown once for each
 * button, to check its texts, that a click dismisses it and which value it reports. CustomDlg in
 * its single-button mode is checked for its content text, its button text and its click listener.
 */
package com.evvalio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zenlabex.ar.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * JUnit makes a fresh instance for each test, so each test gets its own host activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void updateDialogButtonsReportZeroAndOne() {
		List<Integer> tags = new ArrayList<Integer>();
		// A fresh dialog is made on each pass, left button first, then right, so the reported
		// values land in tags in that order; the expected [0, 1] means left reports 0 and right
		// reports 1.
		for (int button : new int[] { R.id.dialog_left_btn, R.id.dialog_right_btn }) {
			UpdateDialog dialog = new UpdateDialog(activity, "New version", "Update", tags::add, R.style.dialog);
			dialog.show();
			assertEquals("New version", ((TextView) dialog.findViewById(R.id.dialog_txt)).getText().toString());
			assertEquals("Update", ((TextView) dialog.findViewById(R.id.dialog_left_btn)).getText().toString());
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
		}
		assertEquals(List.of(0, 1), tags);
	}

	@Test
	public void customDlgSingleButtonShowsTextAndButton() {
		boolean[] clicked = new boolean[1];
		CustomDlg dlg = new CustomDlg(activity, R.style.dialog, CustomDlg.SINGLE_BTN, v -> clicked[0] = true);
		dlg.strContent = "Saved";
		dlg.show();
		assertEquals("Saved", ((TextView) dlg.findViewById(R.id.content_txt)).getText().toString());
		TextView button = (TextView) dlg.findViewById(R.id.btn_txt);
		assertEquals(dlg.btn_content, button.getText().toString());
		button.performClick();
		assertTrue(clicked[0]);
	}
}
