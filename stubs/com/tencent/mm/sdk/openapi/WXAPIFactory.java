package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for WeChat's old SDK WXAPIFactory, a plain sign-in stand-in (no WeChat app here).
 * sendReq only accepts the request. handleIntent reads WeChat's sign-in answer from the extras of
 * the intent that starts the app's WXEntryActivity: "errCode" (int, BaseResp.ErrCode), "code" and
 * "state" (Strings); it hands them to the handler's onResp as a SendAuth.Resp. An intent without
 * "errCode" is no answer: nothing is called and it returns false.
 */
public class WXAPIFactory {

    public static final String EXTRA_ERR_CODE = "errCode";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_STATE = "state";

    /**
     * appId and checkSignature are ignored, and registerApp and sendReq always return true without
     * reaching WeChat; WeChat's sendReq opens WeChat and returns false when it cannot.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                resp.code = intent.getStringExtra(EXTRA_CODE);
                resp.state = intent.getStringExtra(EXTRA_STATE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
