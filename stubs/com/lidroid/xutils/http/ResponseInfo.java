package com.lidroid.xutils.http;

/** Stand-in for xUtils 2's ResponseInfo: carries the result of a request. */
public class ResponseInfo<T> {

    /**
     * Only the result; xUtils 2's ResponseInfo also holds the status code, reason phrase and
     * headers.
     */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
