package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;
import java.nio.charset.Charset;

/**
 * Stand-in for xUtils 2's HttpUtils: posts forms and downloads files through loopj's
 * AsyncHttpClient, which answers on the looper of the calling (main) thread.
 */
public class HttpUtils {

    private final AsyncHttpClient client = new AsyncHttpClient();

    /** Posts the body parameters to url; the answer's body is the result. POST is the only method. */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        // The method argument is never read: every request is posted, where xUtils sends it with
        // the method given.
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                String text = body == null ? null : new String(body, Charset.forName(getCharset()));
                callBack.onSuccess(new ResponseInfo<String>(text));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                callBack.onFailure(new HttpException(error), error == null ? null : error.getMessage());
            }
        });
    }

    /** Downloads url into the file at target; the result is that file. */
    public void download(String url, String target, final RequestCallBack<File> callBack) {
        File file = new File(target);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        client.get(url, new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                callBack.onLoading(totalSize, bytesWritten, false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File result) {
                callBack.onSuccess(new ResponseInfo<File>(result));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, File result) {
                callBack.onFailure(new HttpException(error), error == null ? null : error.getMessage());
            }
        });
    }
}
