package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's UserInfo: answers the signed-in user's profile, made from the token's
 * open id ("nickname" qq_&lt;openid&gt;, "figureurl_qq_2" an image URL holding the open id), or
 * onError when the token's session is not valid.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers at once from the token alone, with no network call; the QQ SDK asks QQ's server and
     * answers later.
     */
    public void getUserInfo(IUiListener listener) {
        if (!token.isSessionValid()) {
            listener.onError(new UiError(-1, "session is not valid"));
            return;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("ret", 0);
            info.put("nickname", "qq_" + token.getOpenId());
            info.put("figureurl_qq_2", "http://qlogo.qq.example/" + token.getOpenId() + "/100");
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
            return;
        }
        listener.onComplete(info);
    }
}
