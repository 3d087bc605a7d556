/*
 * Data holds a String user id and an int isBindMobile value, which reads as 0 when never filled.
 */
package com.example.jingjing.xiwanghaian.bean;

public class WChatBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private int isBindMobile;

        public String getUserId() {
            return userId;
        }

        public int getIsBindMobile() {
            return isBindMobile;
        }
    }
}
