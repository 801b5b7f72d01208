/*
 * Keeps just the nickname and head image address from WeChat's user profile answer.
 */
package com.evvalio.bean;

/**
 * WeChat's answer to the user info request (sns/userinfo).
 */
public class WeixinUserInfoBean {
    public String nickname;
    public String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
