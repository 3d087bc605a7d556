/*
 * Lists the messages of one notification category as a top-level data array, each with a type,
 * itemId, title, logo, text and addTime.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class NotifictionDetialBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        /**
         * type and itemId are ints, and the class itself does not say what each type value means.
         */
        private int itemId;
        private String title;
        private String logo;
        private String messageContent;
        private int addTime;

        public int getType() {
            return type;
        }

        public int getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public int getAddTime() {
            return addTime;
        }
    }
}
