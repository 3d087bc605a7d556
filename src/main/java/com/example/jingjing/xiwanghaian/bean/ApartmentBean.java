/*
 * Wraps a list of entries under a data object, each with an id, title, image URL and detail URL,
 * all strings; the fields have getters only.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class ApartmentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each entry's fields are null when absent; id is a string, not a number.
         */
        public static class ListBean {
            private String id;
            private String title;
            private String imgUrl;
            private String detailUrl;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getDetailUrl() {
                return detailUrl;
            }
        }
    }
}
