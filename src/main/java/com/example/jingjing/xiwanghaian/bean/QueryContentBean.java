/*
 * Models one question's detail under data.detailInfo: its content, time, status, comment count,
 * amount and images.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class QueryContentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailInfoBean detailInfo;

        public DetailInfoBean getDetailInfo() {
            return detailInfo;
        }

        public static class DetailInfoBean {
            private String content;
            private String addTime;
            /**
             * status and amount are Strings, so numeric checks need parsing first, e.g. "20" to
             * 20. The class gives no meaning to status values.
             */
            private String status;
            private String commentNum;
            private String amount;
            /**
             * This list is named image, not images as in QueryBean, so copying between the two
             * needs an explicit mapping.
             */
            private List<String> image;

            public String getContent() {
                return content;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getStatus() {
                return status;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public String getAmount() {
                return amount;
            }

            public List<String> getImage() {
                return image;
            }
        }
    }
}
