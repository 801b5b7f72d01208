/*
 * The field names keep WeChat's snake_case keys so the JSON maps onto them unchanged.
 */
package com.evvalio.bean;

/**
 * WeChat's answer to the code-for-token request (sns/oauth2/access_token).
 */
public class WeiXinBean {
    public String access_token;
    public String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
