/*
 * Keeps only a numeric status and code, with no data object.
 */
package com.example.jingjing.xiwanghaian.bean;

public class ModifyPwdBean {

    private int status;
    private int code;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }
}
