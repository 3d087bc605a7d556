/*
 * Describes one item in four parts under data: the owner's profile, the item's own fields, a list
 * of applicants and an account pair of user and password strings. Each part is a separate nested
 * class with getters only. Any part missing from the reply stays null, so callers check it before
 * reading deeper.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class ClassTableDetialBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean userInfo;
        private LessonInfoBean lessonInfo;
        /**
         * Null, not empty, when the reply has no applicant list.
         */
        private List<ApplyListBean> applyList;
        /**
         * Here imUser is an object, unlike the plain string of the same name in
         * ClassApplyResultBean.
         */
        private ImUserBean imUser;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public LessonInfoBean getLessonInfo() {
            return lessonInfo;
        }

        public List<ApplyListBean> getApplyList() {
            return applyList;
        }

        public ImUserBean getImUser() {
            return imUser;
        }

        public static class UserInfoBean {
            private String nickName;
            private String userLogo;
            /**
             * Named userType here, unlike the user_type field of ClassTableBean.
             */
            private String userType;
            private String study_country;
            private String school;
            private String field;

            public String getNickName() {
                return nickName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public String getUserType() {
                return userType;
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
        }

        public static class LessonInfoBean {
            private String title;
            private String logoImg;
            private String desc;
            /**
             * duration, entryFee, maxNum, applyNum and startTime are all strings; parse them
             * before comparing, for example maxNum against applyNum.
             */
            private String duration;
            private String entryFee;
            private String maxNum;
            private String applyNum;
            private String startTime;
            private String groupId;
            private String labelType;
            /**
             * The only int fields; each reads 0 when absent, so 0 cannot be told apart from a
             * missing value.
             */
            private int lessonStatus;
            private int isApplied;

            public String getTitle() {
                return title;
            }

            public String getLogoImg() {
                return logoImg;
            }

            public String getDesc() {
                return desc;
            }

            public String getDuration() {
                return duration;
            }

            public String getEntryFee() {
                return entryFee;
            }

            public String getMaxNum() {
                return maxNum;
            }

            public String getApplyNum() {
                return applyNum;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getLabelType() {
                return labelType;
            }

            public int getLessonStatus() {
                return lessonStatus;
            }

            public int getIsApplied() {
                return isApplied;
            }
        }

        /**
         * One entry per applicant, with nickname, logo and apply time as strings.
         */
        public static class ApplyListBean {
            private String nickName;
            private String userLogo;
            private String applyTime;

            public String getNickName() {
                return nickName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public String getApplyTime() {
                return applyTime;
            }
        }

        /**
         * When the reply omits this object, getImUser returns null rather than an empty pair.
         */
        public static class ImUserBean {
            private String imUser;
            private String imPasswd;

            public String getImUser() {
                return imUser;
            }

            public String getImPasswd() {
                return imPasswd;
            }
        }
    }
}
