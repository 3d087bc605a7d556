/*
 * List of entries held directly in data. Each entry has a String id, title, subheading, image URL
 * and apply count, plus an int bargaining status.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class StudyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String subHeading;
        private String imgUrl;
        /**
         * The apply count arrives as text, not as a number.
         */
        private String applyNum;
        /**
         * This is the only int here, so an absent value reads as 0 rather than null.
         */
        private int bargainingStatus;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubHeading() {
            return subHeading;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public int getBargainingStatus() {
            return bargainingStatus;
        }
    }
}
