/*
 * Holds a list of entries, each describing one item by ids, title, images, counts and owner fields
 * as strings, plus two boolean flags.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class ClassTableBean {

    /**
     * Null when the reply carries no list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Ids and applyNum are strings, so any comparison or arithmetic needs parsing first.
         */
        private String lessonId;
        private String userId;
        private String title;
        private String nickName;
        private String logoImg;
        private String userLogo;
        private String applyNum;
        private String user_type;
        private String study_country;
        private String school;
        private String field;
        /**
         * collected and isFollow are the only fields with setters, so a row's flags can be changed
         * in place on the held entry.
         */
        private boolean collected;
        private boolean isFollow;

        public String getLessonId() {
            return lessonId;
        }

        public String getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getApplyNum() {
            return applyNum;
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

        public boolean isCollected() {
            return collected;
        }

        public void setCollected(boolean collected) {
            this.collected = collected;
        }

        /**
         * The getter for the field isFollow is named isIsFollow; both flags read false when
         * absent.
         */
        public boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }
    }
}
