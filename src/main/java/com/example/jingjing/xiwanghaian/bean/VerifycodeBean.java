/*
 * Holds an int status, a message, and data with one String code. Data may be null, so check it
 * before calling getCode().
 */
package com.example.jingjing.xiwanghaian.bean;

public class VerifycodeBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
