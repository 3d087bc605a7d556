/*
 * Lists notification categories as a top-level data array. Each category has a typeId, a typeName
 * and a summary of its latest message.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class NotificationBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * typeId is an int here, but Notifictionparam takes it as a String, so convert it when
         * requesting details, e.g. 3 to "3".
         */
        private int typeId;
        private String typeName;
        /**
         * Stays null unless populated, so guard a category with no message before reading it.
         */
        private LastMessageInfoBean lastMessageInfo;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public LastMessageInfoBean getLastMessageInfo() {
            return lastMessageInfo;
        }

        public static class LastMessageInfoBean {
            private int messageId;
            private String messageContent;
            /**
             * isRead is an int marker, like the one in LeaveMessageBean, and is not a boolean.
             */
            private int isRead;
            private int addTime;

            public int getMessageId() {
                return messageId;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public int getIsRead() {
                return isRead;
            }

            public int getAddTime() {
                return addTime;
            }
        }
    }
}
