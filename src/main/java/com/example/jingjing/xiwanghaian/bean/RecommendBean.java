/*
 * Wraps one invite code at data.inviteCode; getData() returns null if data was never filled.
 */
package com.example.jingjing.xiwanghaian.bean;

public class RecommendBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String inviteCode;

        public String getInviteCode() {
            return inviteCode;
        }
    }
}
