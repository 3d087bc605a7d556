/*
 * Lists messages as a top-level data array. Each entry has ids, a type, title, logo, text, a read
 * marker and a time.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class LeaveMessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int messageId;
        private int type;
        private int itemId;
        private String title;
        private String logo;
        private String messageContent;
        /**
         * isRead is an int flag rather than a boolean, so compare it numerically. The class
         * defines no meaning for its values.
         */
        private int isRead;
        /**
         * addTime is an int, unlike the String times in most other beans.
         */
        private int addTime;

        public int getMessageId() {
            return messageId;
        }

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

        public int getIsRead() {
            return isRead;
        }

        /**
         * The only setter, which lets a message be marked read locally without contacting
         * anything.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getAddTime() {
            return addTime;
        }
    }
}
