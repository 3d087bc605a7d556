/*
 * Result of ServiceTest.postTestList: entries at data.list, each with a detail URL, a title and an
 * image URL as Strings.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class TestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if never filled, so check it before iterating or reading its size.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String detailUrl;
            private String title;
            private String imgUrl;

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
