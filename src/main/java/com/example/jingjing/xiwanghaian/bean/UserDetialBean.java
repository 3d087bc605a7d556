/*
 * User-detail response nested three levels: data, then userInfo, then the profile fields. Every
 * field is a String except followNum, which is an int, so a missing follow count reads as 0 while
 * other missing values read as null.
 */
package com.example.jingjing.xiwanghaian.bean;

public class UserDetialBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if the response lacked a user object, so check getData() and then getUserInfo()
         * before reading any field.
         */
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private String nickName;
            private String avatar;
            /**
             * Sex is a plain String, not an enum, so compare its text as received.
             */
            private String sex;
            private String user_type;
            private String user_area;
            /**
             * user_school and the later school field are separate values with separate getters;
             * nothing here merges them.
             */
            private String user_school;
            private String user_country;
            private String education;
            private String profession;
            /**
             * The leave time stays as text, so parse it before doing any date arithmetic.
             */
            private String leave_time;
            private String school;
            private String study_country;
            private String field;
            /**
             * collectNum is a String and followNum an int, matching the types in UserTableBean and
             * UserBean, so values copy across without conversion.
             */
            private String collectNum;
            private int followNum;

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getSex() {
                return sex;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getUser_area() {
                return user_area;
            }

            public String getUser_school() {
                return user_school;
            }

            public String getUser_country() {
                return user_country;
            }

            public String getEducation() {
                return education;
            }

            public String getProfession() {
                return profession;
            }

            public String getLeave_time() {
                return leave_time;
            }

            public String getSchool() {
                return school;
            }

            public String getStudy_country() {
                return study_country;
            }

            public String getField() {
                return field;
            }

            public String getCollectNum() {
                return collectNum;
            }

            public int getFollowNum() {
                return followNum;
            }
        }
    }
}
