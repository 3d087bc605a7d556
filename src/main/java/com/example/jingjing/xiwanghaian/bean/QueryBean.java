/*
 * Wraps a question list under data.list. MyQuestionBean reuses its ListBean, so changes here reach
 * both.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class QueryBean {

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
         * Each entry holds id, content, commentNum and addTime as text, plus images and label as
         * lists of Strings.
         */
        public static class ListBean {
            private String id;
            private String content;
            private String commentNum;
            private String addTime;
            /**
             * Either list stays null unless populated, so check it before taking its size or
             * iterating.
             */
            private List<String> images;
            private List<String> label;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public String getAddTime() {
                return addTime;
            }

            public List<String> getImages() {
                return images;
            }

            public List<String> getLabel() {
                return label;
            }
        }
    }
}
