/*
 * Keeps only the head image path from the user info answer.
 */
package com.evvalio.bean;

/**
 * The user info answer; smallImgUrl is the head image path on the resource host.
 */
public class UserBean {
    public String smallImgUrl;

    public String getSmallImgUrl() {
        return smallImgUrl;
    }
}
