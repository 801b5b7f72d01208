/*
 * Carries one row of TakePicShowBean: text, image links, counts, latitude and longitude as ints,
 * user name and logo, and a boxed userShowDate. Every field is public with a setter and getter,
 * and toString lists them reflectively. To pass through a Parcel, writeToParcel packs a fixed
 * subset into one Bundle, and CREATOR hands the Parcel to the Parcel constructor, which unpacks
 * the same keys.
 */
package com.evvalio.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Parcelable and Serializable. Only eight fields survive a parcel round trip (see writeToParcel).
 * Every other field comes back as 0 or null; serialization keeps them all.
 */
public class TakePicShowDetailBean implements Parcelable, Serializable {
    public int id;
    public String memo;
    public String lastUpdateDate;
    public String userShowUrl;
    public String bigImgUrl;
    public String smallImgUrl;
    public String attribute4;
    public String creationDate;
    public String userShowType;
    public String attribute5;
    public int userShowReviewNum;
    public int creationBy;
    public String token;
    public int userId;
    public int longitude;
    public String enabledFlag;
    public int latitude;
    public int userShowPraiseNum;
    public String attribute1;
    public String attribute2;
    public String attribute3;
    public String userShowDesc;
    public String userName;
    /**
     * 作者头像
     */
    public String userLogo;
    /**
     * Boxed, so unlike the int fields it can be null, and getUserShowDate then returns null.
     */
    public Long userShowDate;

    public void setUserShowDesc(String userShowDesc) {
        this.userShowDesc = userShowDesc;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setUserShowUrl(String userShowUrl) {
        this.userShowUrl = userShowUrl;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAttribute4(String attribute4) {
        this.attribute4 = attribute4;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setUserShowType(String userShowType) {
        this.userShowType = userShowType;
    }

    public void setAttribute5(String attribute5) {
        this.attribute5 = attribute5;
    }

    public void setUserShowReviewNum(int userShowReviewNum) {
        this.userShowReviewNum = userShowReviewNum;
    }

    public void setCreationBy(int creationBy) {
        this.creationBy = creationBy;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserShowDate(Long userShowDate) {
        this.userShowDate = userShowDate;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setUserShowPraiseNum(int userShowPraiseNum) {
        this.userShowPraiseNum = userShowPraiseNum;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public void setAttribute3(String attribute3) {
        this.attribute3 = attribute3;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserShowDesc() {
        return userShowDesc;
    }

    public String getMemo() {
        return memo;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getUserShowUrl() {
        return userShowUrl;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public int getId() {
        return id;
    }

    public String getAttribute4() {
        return attribute4;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getUserShowType() {
        return userShowType;
    }

    public String getAttribute5() {
        return attribute5;
    }

    public int getUserShowReviewNum() {
        return userShowReviewNum;
    }

    public int getCreationBy() {
        return creationBy;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public Long getUserShowDate() {
        return userShowDate;
    }

    public int getLongitude() {
        return longitude;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public int getLatitude() {
        return latitude;
    }

    public int getUserShowPraiseNum() {
        return userShowPraiseNum;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public String getAttribute3() {
        return attribute3;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * getFields also returns public static fields, including CREATOR and the int constants
     * Parcelable declares, so these appear in the listing beside the instance fields.
     */
    @Override
    public String toString() {
        String result = "";
        Field[] objFields = this.getClass().getFields();
        for (Field f : this.getClass().getFields()) {
            try {
                result += f.getName()
                        + "=" + f.get(this)
                        + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "["
                + ((objFields.length != 0) ? result.substring(0, result.length() - 1) : result)
                + "]";
    }

    /**
     * 0 because nothing written is a file descriptor; the Bundle holds only ints and strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances, so renaming or
     * removing it breaks unparceling.
     */
    public static final Parcelable.Creator<TakePicShowDetailBean> CREATOR = new Parcelable.Creator<TakePicShowDetailBean>() {
        @Override
        public TakePicShowDetailBean[] newArray(int size) {
            return new TakePicShowDetailBean[size];
        }

        @Override
        public TakePicShowDetailBean createFromParcel(Parcel source) {
            return new TakePicShowDetailBean(source);
        }
    };

    public TakePicShowDetailBean() {
    }

    /**
     * Keys are looked up by name, so order inside the Bundle doesn't matter, but each key must
     * match writeToParcel exactly. A misspelt key gives 0 from getInt or null from getString, not
     * an error.
     */
    public TakePicShowDetailBean(Parcel parcel) {
        // No ClassLoader is passed, which is enough here because the Bundle holds only ints and
        // strings.
        Bundle bundle = parcel.readBundle();
        // Example round trip: id=7, userName="a", latitude=12 and userShowDate=5L come back as
        // id=7, userName="a", latitude=0 and userShowDate=null.
        this.id = bundle.getInt("id");
        this.userName = bundle.getString("userName");
        this.userLogo = bundle.getString("userLogo");
        this.creationDate = bundle.getString("creationDate");
        this.userShowDesc = bundle.getString("userShowDesc");
        this.bigImgUrl = bundle.getString("bigImgUrl");
        this.userShowPraiseNum = bundle.getInt("userShowPraiseNum");
        this.userShowReviewNum = bundle.getInt("userShowReviewNum");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each key is stored beside its value. Adding a parcelled field therefore takes one put
        // here and one get in the constructor, with the same key and type.
        Bundle bundle = new Bundle();
        bundle.putInt("id", this.id);
        bundle.putString("userName", this.userName);
        bundle.putString("userLogo", this.userLogo);
        bundle.putString("creationDate", this.creationDate);
        bundle.putString("userShowDesc", this.userShowDesc);
        bundle.putString("bigImgUrl", this.bigImgUrl);
        bundle.putInt("userShowPraiseNum", this.userShowPraiseNum);
        bundle.putInt("userShowReviewNum", this.userShowReviewNum);
        // The Bundle is the only thing written, and the constructor reads it back with a single
        // readBundle.
        dest.writeBundle(bundle);
    }
}
