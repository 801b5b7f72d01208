/*
 * Gson target for a comment page. Only rows is mapped, and each row carries the six text fields
 * that CommentAdapter.bindView displays.
 */
package com.evvalio.bean;

import java.util.List;

/**
 * A page of comments (reviews) on a recommend item or a show.
 */
public class CommentBean {
    /**
     * Null when the answer has no rows key; the callers shown check for this before reading.
     */
    public List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {
        /**
         * Either a server path or a full URL; bindView prefixes the host when it holds no "http".
         */
        public String userLogo;
        public String userName;
        public String reviewContent;
        public String creationDate;
        public String clientEquipment;
        public String reviewAddress;

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserName() {
            return userName;
        }

        public String getReviewContent() {
            return reviewContent;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getClientEquipment() {
            return clientEquipment;
        }

        public String getReviewAddress() {
            return reviewAddress;
        }
    }
}
