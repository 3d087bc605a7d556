/*
 * Comment list at data.list; each entry holds content, a nickname, a logo image and a creation
 * time, all as Strings.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class StoreCommentListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if never filled, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String content;
            private String nickName;
            private String userLogo;
            /**
             * The creation time stays a String, so any formatting or ordering must parse it first.
             */
            private String gmtCreated;

            public String getContent() {
                return content;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public String getGmtCreated() {
                return gmtCreated;
            }
        }
    }
}
