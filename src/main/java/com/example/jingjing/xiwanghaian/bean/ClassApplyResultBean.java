/*
 * Reply with status and code plus a data object whose single field, imUser, is a string.
 */
package com.example.jingjing.xiwanghaian.bean;

public class ClassApplyResultBean {

    private int status;
    private int code;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imUser;

        public String getImUser() {
            return imUser;
        }
    }
}
