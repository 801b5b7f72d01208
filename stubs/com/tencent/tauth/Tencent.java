package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the QQ SDK's Tencent, a plain sign-in stand-in (no QQ app here). One instance,
 * and so one token, per app id. login starts ACTION_LOGIN for result with REQUEST_LOGIN (extras
 * "appid", "scope"); QQ's answer comes back to the activity's onActivityResult, which hands it to
 * onActivityResultData: that reads the extras "ret", "access_token", "expires_in" and "openid"
 * of the result intent into a JSONObject for the listener's onComplete (onCancel when the result
 * is not RESULT_OK or has no intent).
 */
public class Tencent {

    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
    public static final int REQUEST_LOGIN = 11101;
    private static final String[] ANSWER_KEYS = {"ret", "access_token", "expires_in", "openid"};
    private static final Map<String, Tencent> instances = new HashMap<String, Tencent>();

    private final String appId;
    private final QQToken token = new QQToken();

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        // Starts an action of this stub's own; the QQ SDK opens QQ's sign-in, or a web sign-in
        // page when QQ is absent, rather than failing.
        Intent intent = new Intent(ACTION_LOGIN).putExtra("appid", appId).putExtra("scope", scope);
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "QQ is not installed"));
        }
    }

    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // requestCode is ignored, so any result reaching here counts as a login answer; the QQ SDK
        // acts only on its own request codes.
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            listener.onCancel();
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            for (String key : ANSWER_KEYS) {
                answer.put(key, data.getExtras().get(key));
            }
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
            return;
        }
        listener.onComplete(answer);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }
}
