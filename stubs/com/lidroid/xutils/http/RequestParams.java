package com.lidroid.xutils.http;

/** Stand-in for xUtils 2's RequestParams: the form fields, kept as loopj's RequestParams. */
public class RequestParams extends com.loopj.android.http.RequestParams {

    public void addBodyParameter(String name, String value) {
        // loopj's put replaces an earlier value of the same name, where xUtils 2 keeps every body
        // pair it is given.
        put(name, value);
    }
}
