/*
 * Holds the steps the tests share. server() drops the kept response handlers and starts
 * StubServer. waitFor and idle run the main looper in short real-time slices, so answers that
 * network threads post get delivered. texts walks a view tree for what a person would see. Call
 * server() before building activities, because it releases the handlers that earlier requests are
 * still waiting on.
 */
package com.zenlabex.ar;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Shared test steps: the stand-in server, bounded waits for answers, the texts on a screen. */
public class TestSupport {

	public static void server() {
		ShadowResponseHandler.HELD.clear();
		StubServer.start();
	}

	/** Takes the step while the stand-in server answers every request with 503, as a server that is down. */
	public static void whileServerDown(Callable<?> step) throws Exception {
		// Cleared in finally even when the step throws, so a failed step cannot leave later steps
		// with a down server.
		System.setProperty("stubserver.down", "true");
		try {
			step.call();
		} finally {
			System.clearProperty("stubserver.down");
		}
	}

	/**
	 * Idles the main looper, its clock going with real time, until the condition holds, at most
	 * 40 s (a cold or busy JVM is slow).
	 */
	public static boolean waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 40000;
		while (System.currentTimeMillis() < end) {
			// Each turn runs 20 ms of looper time, then sleeps 20 ms of real time so network
			// threads can post answers. A 40000 ms budget gives roughly a thousand turns, with the
			// condition checked after each one.
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			if (condition.call()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** Idles the main looper for the given time, for answers that show no single sign. */
	public static void idle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	/** The texts of the text views a person sees on the activity's screen, in view order. */
	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts of the visible text views under the view, in view order. */
	public static String texts(View root) {
		StringBuilder out = new StringBuilder();
		collect(root, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// A view is skipped with its whole subtree when it is not shown, or when it has a width
		// but no part on screen. A view with width 0, not yet laid out, is still walked.
		if (!view.isShown() || (view.getWidth() > 0 && !view.getGlobalVisibleRect(new Rect()))) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append('[').append(((TextView) view).getText()).append("] ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
