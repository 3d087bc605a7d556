/*
 * Holds an int status, a message, and a data object whose only field is a String user id. Data is
 * null when never filled, so null-check it before reading the id.
 */
package com.example.jingjing.xiwanghaian.bean;

public class RegistInfoBean {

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
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
