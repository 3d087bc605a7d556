/*
 * Holds a top-level data list of follow records.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class MineGuanzhuBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        /**
         * Each record carries both userId and followUserId as Strings. The class does not say
         * which one nickName and userLogo describe, so check the response before linking to
         * either.
         */
        private String followUserId;
        private String nickName;
        private String userLogo;
        private String userType;

        public String getUserId() {
            return userId;
        }

        public String getFollowUserId() {
            return followUserId;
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
