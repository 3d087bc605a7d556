/*
 * Parses a doubly nested response, an outer data object and then an inner data list, of user
 * entries with an id, name, avatar, type and answer figures.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class HongrenBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Reach the entries with getData().getData(), and check each level for null first.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String userId;
            private String nickName;
            private String avatar;
            private String user_type;
            /**
             * adoptCount and answer are text. Parse them, e.g. "5" to 5, before sorting or
             * comparing, because string order puts "10" before "9".
             */
            private String adoptCount;
            private String answer;

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getAdoptCount() {
                return adoptCount;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
