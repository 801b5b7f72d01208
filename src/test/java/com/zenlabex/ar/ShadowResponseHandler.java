/*
 * Replaces AsyncHttpResponseHandler's constructor: each new handler is first added to HELD and
 * then built by the real constructor. This keeps a strong reference to it, which only
 * TestSupport.server() drops.
 */
package com.zenlabex.ar;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * loopj 1.4.4 reaches a response handler from the main looper only through a weak reference, and
 * the app's handlers are anonymous objects nothing else holds: a garbage collection between the
 * answer's arrival and the looper's turn loses the answer. The tests keep each handler until the
 * next test starts (TestSupport.server()), so that an answer is never lost to a collection.
 */
@Implements(value = AsyncHttpResponseHandler.class, isInAndroidSdk = false)
public class ShadowResponseHandler {

	/**
	 * Synchronized, since a handler can be built on any thread that creates one, while server()
	 * clears the list from the test thread.
	 */
	static final List<Object> HELD = Collections.synchronizedList(new ArrayList<Object>());

	@RealObject
	private AsyncHttpResponseHandler real;

	@Implementation
	protected void __constructor__() {
		HELD.add(real);
		// invokeConstructor runs the real constructor; without it the shadowed constructor would
		// leave the handler unbuilt.
		Shadow.invokeConstructor(AsyncHttpResponseHandler.class, real);
	}
}
