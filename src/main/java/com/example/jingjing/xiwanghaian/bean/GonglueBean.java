/*
 * Models a two-level response whose outer data object wraps an inner data list of user entries, so
 * callers unwrap it as getData().getData() and then read each entry's profile strings.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class GonglueBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * This list shares the name data with the outer field, so it sits one level deeper. Either
         * level stays null unless populated, so check both before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Every profile value, userId included, is a String, and nothing in the class converts
             * or validates them.
             */
            private String userId;
            private String avatar;
            private String nickName;
            private String introduce;
            private String user_type;
            private String profession;
            private String school;
            private String education;

            public String getUserId() {
                return userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getProfession() {
                return profession;
            }

            public String getSchool() {
                return school;
            }

            public String getEducation() {
                return education;
            }
        }
    }
}
