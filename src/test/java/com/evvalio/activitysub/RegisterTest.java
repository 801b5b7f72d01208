/*
 * Exercises registration and password recovery end to end against the test server. No SMS is ever
 * received: smsCode reads the code from the screen's private valideCode field by reflection, so
 * the tests depend on that field name. Accounts created here are checked by logging in through
 * LoginActivityTest.login. isRun on RegisterActivity is set to false once its countdown is no
 * longer being checked.
 */
package com.evvalio.activitysub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register with an SMS code; forgotten password, then reset. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.server();
	}

	private static String newPhone() {
		// The phone is 137 followed by eight digits: nanoTime in microseconds, modulo 10^8,
		// zero-padded. For example, a value ending in 123456789000 gives 13723456789.
		return "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The code the SMS brings to the phone: the one the screen was told it sent. */
	private static String smsCode(Activity a) throws Exception {
		// getDeclaredField looks only in the activity's own class, so the field must be declared
		// there and not inherited. A null value means that no code has been sent yet.
		java.lang.reflect.Field f = a.getClass().getDeclaredField("valideCode");
		f.setAccessible(true);
		return (String) f.get(a);
	}

	private boolean toasted(int message) throws Exception {
		return TestSupport.waitFor(() -> ShadowToast.showedToast(app.getString(message)));
	}

	/** Registers the phone through RegisterActivity; returns the screen, its countdown running. */
	private RegisterActivity register(String phone, String password) throws Exception {
		final RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.input_mobile, phone);
		reg.findViewById(R.id.send_sms).performClick();
		final TextView send = (TextView) reg.findViewById(R.id.send_sms);
		// The send button's label ending with the second_click text shows that the code was sent
		// and the countdown has begun.
		assertTrue(TestSupport.waitFor(() -> send.getText().toString().endsWith(app.getString(R.string.second_click))));
		type(reg, R.id.reg_password, password);
		// A wrong code is tried first to confirm it is refused. Only then is the real code from
		// smsCode entered.
		type(reg, R.id.validate_code, "000000");
		reg.findViewById(R.id.register).performClick();
		assertTrue(toasted(R.string.validecode_error));
		type(reg, R.id.validate_code, smsCode(reg));
		reg.findViewById(R.id.register).performClick();
		assertTrue(TestSupport.waitFor(reg::isFinishing));
		return reg;
	}

	@Test
	public void smsCodeWithCountdownThenRegisterAndLogIn() throws Exception {
		String phone = newPhone();
		RegisterActivity reg = register(phone, "regpass1");
		final TextView send = (TextView) reg.findViewById(R.id.send_sms);
		// Removing every non-digit leaves the seconds remaining, so a later, smaller number proves
		// that the countdown ticks.
		final int first = Integer.parseInt(send.getText().toString().replaceAll("\\D", ""));
		assertTrue(TestSupport.waitFor(
				() -> Integer.parseInt(send.getText().toString().replaceAll("\\D", "")) < first));
		// The send button stays unclickable while the countdown runs.
		assertFalse(send.isClickable());
		reg.isRun = false;

		final LoginActivity login = LoginActivityTest.login(phone, "regpass1");
		assertTrue(TestSupport.waitFor(login::isFinishing));
		assertEquals(phone, LoginActivityTest.stored("userMobile"));

		RegisterActivity known = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// The seeded phone is already registered, so asking for a code for it is refused.
		type(known, R.id.input_mobile, "13800138000");
		known.findViewById(R.id.send_sms).performClick();
		assertTrue(toasted(R.string.mobile_registed));
	}

	@Test
	public void failedRegisterRequestClosesTheLoadingDialog() throws Exception {
		final RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.input_mobile, newPhone());
		reg.findViewById(R.id.send_sms).performClick();
		// Waits for a code to be sent, so that the register tap has a valid code and only the
		// network can make it fail.
		assertTrue(TestSupport.waitFor(() -> smsCode(reg) != null));
		reg.isRun = false;
		type(reg, R.id.reg_password, "regpass1");
		type(reg, R.id.validate_code, smsCode(reg));
		TestSupport.whileServerDown(() -> {
			reg.findViewById(R.id.register).performClick();
			// Checked right after the tap: the loading dialog shows before the request fails, and
			// it must be dismissed once the request has failed.
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			assertTrue(toasted(R.string.net_req_failed));
			return null;
		});
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(reg.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
		String phone = newPhone();
		register(phone, "oldpass1").isRun = false;

		ForgetPWDActivity forget = Robolectric.buildActivity(ForgetPWDActivity.class).setup().get();
		// Seven digits fail the local format check at once, with no wait needed. A fresh phone is
		// refused by the server as unregistered. Only the registered phone gets a code.
		type(forget, R.id.input_mobile, "1370000");
		forget.findViewById(R.id.send_sms).performClick();
		assertEquals(app.getString(R.string.mobile_style_error), ShadowToast.getTextOfLatestToast());
		type(forget, R.id.input_mobile, newPhone());
		forget.findViewById(R.id.send_sms).performClick();
		assertTrue(toasted(R.string.mobile_unregisted));
		type(forget, R.id.input_mobile, phone);
		forget.findViewById(R.id.send_sms).performClick();
		assertTrue(toasted(R.string.sms_code_sent));
		type(forget, R.id.validate_code, "000000");
		forget.findViewById(R.id.next_tv).performClick();
		assertEquals(app.getString(R.string.validecode_error), ShadowToast.getTextOfLatestToast());
		type(forget, R.id.validate_code, smsCode(forget));
		forget.findViewById(R.id.next_tv).performClick();
		// A correct code leads to ResetPWDActivity, with the phone passed as the mobile extra. The
		// reset screen is then built from that same intent.
		Intent next = shadowOf(forget).getNextStartedActivity();
		assertEquals(ResetPWDActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(phone, next.getStringExtra("mobile"));

		final ResetPWDActivity reset = Robolectric.buildActivity(ResetPWDActivity.class, next).setup().get();
		type(reset, R.id.new_pwd, "newpass1");
		type(reset, R.id.confirm_pwd, "newpass2");
		reset.findViewById(R.id.finish_tv).performClick();
		// A confirmation that does not match is refused locally, so no wait is needed.
		assertEquals(app.getString(R.string.not_same_pwd), ShadowToast.getTextOfLatestToast());
		type(reset, R.id.confirm_pwd, "newpass1");
		reset.findViewById(R.id.finish_tv).performClick();
		assertTrue(toasted(R.string.modify_pwd_succ));
		assertTrue(reset.isFinishing());

		final LoginActivity login = LoginActivityTest.login(phone, "newpass1");
		assertTrue(TestSupport.waitFor(login::isFinishing));
		assertEquals(phone, LoginActivityTest.stored("userMobile"));
	}
}
