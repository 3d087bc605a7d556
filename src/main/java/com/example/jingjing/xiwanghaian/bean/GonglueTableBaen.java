/*
 * Models a list under data.list in which each ListBean is one post with its author details,
 * counts, follow and praise flags and images. Unlike the other fields, the praise count and both
 * flags have setters. This lets an item's state be changed in place after parsing without fetching
 * the list again.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class GonglueTableBaen {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * guideId identifies the post and userId its author, and both stay as Strings.
             */
            private String guideId;
            private String userId;
            private String content;
            private String nick;
            private String userAvatar;
            private String user_type;
            private String study_country;
            private String school;
            private String field;
            private String commentNum;
            /**
             * praise_num is text. To bump it, a caller parses, adds and writes back, e.g. "7"
             * becomes "8" through setPraise_num.
             */
            private String praise_num;
            private boolean isFollow;
            private boolean isPraise;
            private String addTime;
            private List<String> imagelist;

            public String getGuideId() {
                return guideId;
            }

            public String getUserId() {
                return userId;
            }

            public String getContent() {
                return content;
            }

            public String getNick() {
                return nick;
            }

            public String getUserAvatar() {
                return userAvatar;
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

            public String getCommentNum() {
                return commentNum;
            }

            public String getPraise_num() {
                return praise_num;
            }

            /**
             * Replaces the count text exactly as given, with no parsing or range check here.
             */
            public void setPraise_num(String praise_num) {
                this.praise_num = praise_num;
            }

            public boolean isIsFollow() {
                return isFollow;
            }

            /**
             * Only changes the local flag and sends nothing anywhere.
             */
            public void setIsFollow(boolean isFollow) {
                this.isFollow = isFollow;
            }

            public boolean isIsPraise() {
                return isPraise;
            }

            /**
             * Keep this flag and praise_num in step when changing one, because nothing here links
             * them.
             */
            public void setIsPraise(boolean isPraise) {
                this.isPraise = isPraise;
            }

            public String getAddTime() {
                return addTime;
            }

            public List<String> getImagelist() {
                return imagelist;
            }
        }
    }
}
