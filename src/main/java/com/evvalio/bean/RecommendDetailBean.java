/*
 * Carries one row of RecommendBean: text, image links, counts, flags and date strings, plus a list
 * of Attachs records that are declared as an inner class. Every field is public and has a plain
 * getter, and the outer class also has a setter for each of its own fields, so values can be
 * filled either way. No value is checked or converted: dates stay strings, and anything never set
 * stays null or 0. Both classes print themselves through an identical reflective toString that
 * lists every public field as name=value.
 */
package com.evvalio.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class RecommendDetailBean implements Serializable {
    /**
     * Leaves every reference field null and every int 0 until setters or direct assignments fill
     * them.
     */
    public RecommendDetailBean() {
    }

    /**
     * 文章播放的链接地址
     */
    public String arPlayUrlAndroid;
    public String goodsId;
    public String memo;
    public String arDesc;
    public int arNiceNum;
    public String creationDateEnd;
    public String lastUpdateDateStart;
    public String arShortDesc;
    public int id;
    public String arPicUrl;
    public String bigImgUrl;
    public String smallImgUrl;
    public int creationBy;
    public String arName;
    public String token;
    public String creationDateStart;
    public String enabledFlag;
    public String lastUpdateDateEnd;
    public String arTypeFlag;
    public String arHotFlag;
    public String lastUpdateDate;
    public String arPublicDate;
    public String attribute4;
    public String creationDate;
    public String attribute5;
    public int arReviewNum;
    public String attribute1;
    public String attribute2;
    public String goodsName;
    public String attribute3;
    /**
     * Null until set. Each element has to be created against an outer instance, since Attachs is a
     * non-static inner class.
     */
    public List<Attachs> attachs;

    /**
     * getArPlayUrl reads this same field, so a value stored through setArPlayUrlAndroid comes back
     * from both getters.
     */
    public String getArPlayUrlAndroid() {
        return arPlayUrlAndroid;
    }

    public void setArPlayUrlAndroid(String arPlayUrlAndroid) {
        this.arPlayUrlAndroid = arPlayUrlAndroid;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setArNiceNum(int arNiceNum) {
        this.arNiceNum = arNiceNum;
    }

    public void setCreationDateEnd(String creationDateEnd) {
        this.creationDateEnd = creationDateEnd;
    }

    public void setLastUpdateDateStart(String lastUpdateDateStart) {
        this.lastUpdateDateStart = lastUpdateDateStart;
    }

    public void setArShortDesc(String arShortDesc) {
        this.arShortDesc = arShortDesc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setArPicUrl(String arPicUrl) {
        this.arPicUrl = arPicUrl;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public void setCreationBy(int creationBy) {
        this.creationBy = creationBy;
    }

    public void setArName(String arName) {
        this.arName = arName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCreationDateStart(String creationDateStart) {
        this.creationDateStart = creationDateStart;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setLastUpdateDateEnd(String lastUpdateDateEnd) {
        this.lastUpdateDateEnd = lastUpdateDateEnd;
    }

    public void setArTypeFlag(String arTypeFlag) {
        this.arTypeFlag = arTypeFlag;
    }

    public void setArDesc(String arDesc) {
        this.arDesc = arDesc;
    }

    public void setArHotFlag(String arHotFlag) {
        this.arHotFlag = arHotFlag;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setArPublicDate(String arPublicDate) {
        this.arPublicDate = arPublicDate;
    }

    public void setAttribute4(String attribute4) {
        this.attribute4 = attribute4;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setAttribute5(String attribute5) {
        this.attribute5 = attribute5;
    }

    public void setArReviewNum(int arReviewNum) {
        this.arReviewNum = arReviewNum;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setAttribute3(String attribute3) {
        this.attribute3 = attribute3;
    }

    public List<Attachs> getAttachs() {
        return attachs;
    }

    public void setAttachs(List<Attachs> attachs) {
        this.attachs = attachs;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getMemo() {
        return memo;
    }

    public int getArNiceNum() {
        return arNiceNum;
    }

    public String getCreationDateEnd() {
        return creationDateEnd;
    }

    public String getLastUpdateDateStart() {
        return lastUpdateDateStart;
    }

    public String getArShortDesc() {
        return arShortDesc;
    }

    public int getId() {
        return id;
    }

    public String getArPicUrl() {
        return arPicUrl;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public int getCreationBy() {
        return creationBy;
    }

    public String getArName() {
        return arName;
    }

    public String getToken() {
        return token;
    }

    public String getCreationDateStart() {
        return creationDateStart;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public String getLastUpdateDateEnd() {
        return lastUpdateDateEnd;
    }

    public String getArTypeFlag() {
        return arTypeFlag;
    }

    public String getArDesc() {
        return arDesc;
    }

    /**
     * 返回 arPlayUrlAndroid 的值
     *
     * @return
     */
    public String getArPlayUrl() {
        // An alias with no field of its own, so it has no setter and always agrees with
        // getArPlayUrlAndroid.
        return arPlayUrlAndroid;
    }

    public String getArHotFlag() {
        return arHotFlag;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getArPublicDate() {
        return arPublicDate;
    }

    public String getAttribute4() {
        return attribute4;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getAttribute5() {
        return attribute5;
    }

    public int getArReviewNum() {
        return arReviewNum;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getAttribute3() {
        return attribute3;
    }

    /**
     * Builds the text from getFields, so only public fields appear. Here that is every field, in
     * whatever order reflection returns them, which Java does not fix.
     */
    @Override
    public String toString() {
        String result = "";
        // objFields only feeds the length test below; the loop calls getFields again and gets a
        // fresh array of the same fields.
        Field[] objFields = this.getClass().getFields();
        for (Field f : this.getClass().getFields()) {
            // A field whose value cannot be read is skipped without a trace instead of failing the
            // whole call.
            try {
                // Each entry is name, "=", value, a newline and a comma; ints print boxed and null
                // references print as null. For id=3 and memo=null the loop builds "id=3",
                // newline, ",memo=null", newline, ","; cutting the last character leaves the text
                // ending in a newline before "]".
                result += f.getName()
                        + "=" + f.get(this)
                        + "\n,";
            } catch (Exception e) {
            }
        }
        // With no public fields result is empty and is kept as it is, since substring(0, -1) would
        // throw.
        return this.getClass().getSimpleName() + "["
                + ((objFields.length != 0) ? result.substring(0, result.length() - 1) : result)
                + "]";
    }

    /**
     * Nested attachment record. Being non-static, each instance holds a hidden reference to the
     * RecommendDetailBean it was created from, and Java serialization of an Attachs writes that
     * outer object as well.
     */
    public class Attachs implements Serializable {
        public String bigImgUrl;
        public String attachType;
        public String attachName;
        public String attachUrl;
        public int attachOrder;
        public String attachModel;
        public String lastUpdateDate;
        public String attachCode;
        public int id;
        public String creationDate;
        public String smallImgUrl;
        public int creationBy;
        public String token;
        public String attachDesc;
        public String enabledFlag;
        public String midImgUrl;

        public String getBigImgUrl() {
            return bigImgUrl;
        }

        public String getAttachType() {
            return attachType;
        }

        public String getAttachName() {
            return attachName;
        }

        public String getAttachUrl() {
            return attachUrl;
        }

        public int getAttachOrder() {
            return attachOrder;
        }

        public String getAttachModel() {
            return attachModel;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public String getAttachCode() {
            return attachCode;
        }

        public int getId() {
            return id;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getSmallImgUrl() {
            return smallImgUrl;
        }

        public int getCreationBy() {
            return creationBy;
        }

        public String getToken() {
            return token;
        }

        public String getAttachDesc() {
            return attachDesc;
        }

        public String getEnabledFlag() {
            return enabledFlag;
        }

        public String getMidImgUrl() {
            return midImgUrl;
        }


        /**
         * Same listing as the outer toString. getSimpleName makes the prefix Attachs, and the
         * hidden outer reference is not public, so it is not listed.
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
            // An empty field array gives "Attachs[]"; otherwise the trailing comma of the last
            // entry is dropped.
            return this.getClass().getSimpleName() + "["
                    + ((objFields.length != 0) ? result.substring(0, result.length() - 1) : result)
                    + "]";
        }
    }
}
