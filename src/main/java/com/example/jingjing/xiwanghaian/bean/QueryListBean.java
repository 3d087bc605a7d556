/*
 * Response shape for QueryList.postList: a top-level object holds a data object, which holds a
 * list of answer entries. Every entry field is a String, so callers parse times or flags
 * themselves.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class QueryListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when nothing filled it, so callers must check before iterating; an empty list means
         * the requested page had no entries.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String commentId;
            private String content;
            private String name;
            private String image;
            private String user_type;
            private String study_country;
            private String school;
            private String field;
            private String addTime;
            /**
             * Kept as a raw String rather than a boolean, so any check on it must compare text.
             */
            private String accept;

            public String getCommentId() {
                return commentId;
            }

            public String getContent() {
                return content;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getStudy_country() {
                return study_country;
            }

            public String getSchool() {
                return school;
            }

            public String getField() {
                return field;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getAccept() {
                return accept;
            }
        }
    }
}
