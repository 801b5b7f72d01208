/*
 * Gson fills rows by field name. Each row holds an int id, which is 0 when the key is absent, and
 * a brandName.
 */
package com.evvalio.bean;

import java.util.List;

/**
 * The brands offered as the goods grid's brand filter.
 */
public class BrandCategoryBean {
    public List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {
        public int id;
        public String brandName;

        public int getId() {
            return id;
        }

        public String getBrandName() {
            return brandName;
        }
    }
}
