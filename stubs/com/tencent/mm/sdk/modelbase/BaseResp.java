package com.tencent.mm.sdk.modelbase;

/** Stand-in for WeChat's old SDK BaseResp: WeChat's answer, with its error code. */
public abstract class BaseResp {

    /**
     * Fewer codes than WeChat's SDK, which also has ERR_COMM (-1) and ERR_UNSUPPORT (-5).
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}
