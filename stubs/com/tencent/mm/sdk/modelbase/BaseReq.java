package com.tencent.mm.sdk.modelbase;

/** Stand-in for WeChat's old SDK BaseReq: a request sent to WeChat. */
public abstract class BaseReq {
}
