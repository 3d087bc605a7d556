/*
 * Holds a list of entries with id, title, images, nickname, user type and add time, all as string
 * fields.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class CollectTableBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * Field names use snake case, unlike the camel-case names in ClassTableBean.
         */
        private String logo_img;
        private String user_log;
        private String nick_name;
        private String user_type;
        /**
         * add_time is a string; it is not parsed here.
         */
        private String add_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo_img() {
            return logo_img;
        }

        public String getUser_log() {
            return user_log;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
