/*
 * Wraps a list of ad entries under a data object; each entry carries only an image URL.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class AdBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when absent, as are data and imgUrl.
         */
        private List<AdListBean> adList;

        public List<AdListBean> getAdList() {
            return adList;
        }

        public static class AdListBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
