/*
 * Holds data with three Strings: a price, a study log and a subheading. The price is text, so
 * parse it before computing with it.
 */
package com.example.jingjing.xiwanghaian.bean;

public class StudyPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String price;
        private String studyLog;
        private String subHeading;

        public String getPrice() {
            return price;
        }

        public String getStudyLog() {
            return studyLog;
        }

        public String getSubHeading() {
            return subHeading;
        }
    }
}
