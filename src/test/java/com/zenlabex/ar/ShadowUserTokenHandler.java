/*
 * Shadows httpclient's DefaultUserTokenHandler so that getUserToken returns null without looking
 * at the context, and so never reads the shared connection back.
 */
package com.zenlabex.ar;

import org.apache.http.impl.client.DefaultUserTokenHandler;
import org.apache.http.protocol.HttpContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * loopj 1.4.4 runs all requests of one client in one shared HttpContext. httpclient 4.5, which
 * stands in for Android's own org.apache.http here, reads the connection back from that context
 * after each answer to name its user, and so may touch a connection another request has just
 * released ("Connection has been shut down"). No request here is tied to a user's connection, so
 * the tests name none.
 */
@Implements(value = DefaultUserTokenHandler.class, isInAndroidSdk = false)
public class ShadowUserTokenHandler {

	@Implementation
	protected Object getUserToken(HttpContext context) {
		// A null token means the connection is tied to no user, so the pool may hand it to any
		// later request.
		return null;
	}
}
