/*
 * Mirrors the nested data.rows shape of the user's show list answer, so a parser can map it field
 * by field. Each row carries a thumbnail path, a creation date, the text, and praise and review
 * counts.
 */
package com.evvalio.bean;

import java.util.List;

/**
 * The user's own shows: data.rows, each deleted by its id.
 */
public class MyDynamicBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Rows> rows;

        public List<Rows> getRows() {
            return rows;
        }

        public static class Rows {
            public int id;
            public String smallImgUrl;
            public String creationDate;
            public String userShowDesc;
            /**
             * The counts are ints, so a count the answer omits reads as 0.
             */
            public int userShowPraiseNum;
            public int userShowReviewNum;

            public int getId() {
                return id;
            }

            public String getSmallImgUrl() {
                return smallImgUrl;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public String getUserShowDesc() {
                return userShowDesc;
            }

            public int getUserShowPraiseNum() {
                return userShowPraiseNum;
            }

            public int getUserShowReviewNum() {
                return userShowReviewNum;
            }
        }
    }
}
