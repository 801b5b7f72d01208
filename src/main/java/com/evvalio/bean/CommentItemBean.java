/*
 * Mutable holder whose fields map one-to-one onto the comment item's slots. It is filled through
 * setters, and CommentItemAdapter reads it back through the getters in bindView's argument order.
 */
package com.evvalio.bean;

/**
 * One comment as the list shows it, built on the client from a CommentBean row or from the
 * comment just written.
 */
public class CommentItemBean {
    private String userLogo;
    private String userName;
    private String content;
    /**
     * Fills the row's time slot, as creationDate does for a CommentBean row.
     */
    private String creatDate;
    /**
     * phoneType and addr fill the phone and addr slots, the places that clientEquipment and
     * reviewAddress take for a server row.
     */
    private String phoneType;
    private String addr;

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
