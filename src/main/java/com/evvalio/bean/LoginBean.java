/*
 * Carries the account fields the sign-in requests return, read through plain getters. headimgurl
 * is the only field with a setter, because the client fills it from the third-party profile after
 * parsing; the other fields hold what the answer supplied.
 */
package com.evvalio.bean;

/**
 * The signed-in user as the login, register and temp-user requests answer it. token is empty when
 * the account or password is wrong. headimgurl is set on the client from WeChat's or QQ's answer.
 */
public class LoginBean {
    /**
     * An int, so it reads as 0 when the answer leaves it unset.
     */
    public int id;
    public String token;
    public String userName;
    public String userMobile;
    public String userLevel;
    public String userScore;
    public String userSex;
    public String userAccount;
    public String userLogo;
    public String headimgurl;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserScore() {
        return userScore;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
