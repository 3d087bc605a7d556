/*
 * Holds a top-level data list of entries, each with an id, a title and the owner's nickName,
 * userLogo and userType.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class MineCourseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is text, so pass it on as a String. userType is camel-case here, unlike user_type in
         * the list beans.
         */
        private String id;
        private String title;
        private String nickName;
        private String userLogo;
        private String userType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserType() {
            return userType;
        }
    }
}
