/*
 * Nests the version check fields under result, matching the layout of the answer.
 */
package com.evvalio.bean;

/**
 * The version check answer: result.ifUpdate above 0 offers the update at result.updateUrl.
 */
public class UpdateVersionBean {
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * Any value of 0 or below means no update; an omitted field reads as 0.
         */
        public int ifUpdate;
        public String updateUrl;

        public int getIfUpdate() {
            return ifUpdate;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }
    }
}
