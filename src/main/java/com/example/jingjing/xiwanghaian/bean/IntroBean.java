/*
 * Holds a top-level data list of entries, each with an id, an image address and a detailUrl to
 * open, all plain Strings.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class IntroBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String imgUrl;
        private String detailUrl;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDetailUrl() {
            return detailUrl;
        }
    }
}
