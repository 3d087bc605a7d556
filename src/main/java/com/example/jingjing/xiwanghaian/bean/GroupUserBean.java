/*
 * The top-level data is a list directly, not a wrapper object. Each entry holds only a member's
 * nickName and logo address.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class GroupUserBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickName;
        private String userLogo;

        public String getNickName() {
            return nickName;
        }

        public String getUserLogo() {
            return userLogo;
        }
    }
}
