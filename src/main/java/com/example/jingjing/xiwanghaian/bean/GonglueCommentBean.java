/*
 * Wraps a comment list under data.commentList. Each CommentListBean carries the comment text plus
 * the author's display name, logo and study details, and nothing can change them once parsed.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class GonglueCommentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * There is no setter, so the list is exactly what was deserialized. A null here means
         * there is nothing to iterate.
         */
        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class CommentListBean {
            private String content;
            private String nickName;
            private String userLogo;
            private String user_type;
            private String studyCountry;
            private String school;
            private String field;
            /**
             * addTime is kept as raw text, so any date formatting happens in the caller.
             */
            private String addTime;

            public String getContent() {
                return content;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getStudyCountry() {
                return studyCountry;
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
        }
    }
}
