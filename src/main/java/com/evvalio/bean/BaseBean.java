/*
 * Gson target with a single resCode field; callers compare it with fixed strings to pick success
 * or failure.
 */
package com.evvalio.bean;

/**
 * The plain answer of the server's action requests: resCode is "succ", "error", "10001" (already
 * praised) or "false"/"true" for the favourite check.
 */
public class BaseBean {
    public String resCode;

    public String getResCode() {
        return resCode;
    }
}
