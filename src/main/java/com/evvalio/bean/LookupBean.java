/*
 * Wraps the rows list of a lookup answer; each row pairs a numeric id with its display text.
 */
package com.evvalio.bean;

import java.util.List;

/**
 * The lookup values offered as the goods grid's category filter; meaning is the shown name.
 */
public class LookupBean {
    /**
     * Stays null unless the answer supplies a rows field.
     */
    public List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {
        public int id;
        public String meaning;

        public int getId() {
            return id;
        }

        public String getMeaning() {
            return meaning;
        }
    }
}
