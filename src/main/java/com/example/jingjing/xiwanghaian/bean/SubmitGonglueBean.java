/*
 * Wraps one String at data.guideId; getData() returns null if data was never filled.
 */
package com.example.jingjing.xiwanghaian.bean;

public class SubmitGonglueBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String guideId;

        public String getGuideId() {
            return guideId;
        }
    }
}
