/*
 * Describes one item's detail under data.detail: its content, time text, comment and praise
 * counts, a praise flag and image addresses.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class GonglueDetialBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String content;
            private String addTime;
            /**
             * Both counts are Strings, so a caller that shows or adjusts them must parse first,
             * e.g. "3" to 3.
             */
            private String commentNum;
            private String praisenum;
            /**
             * A boolean field stays false when no value is written, so an absent flag reads as not
             * praised.
             */
            private boolean isPraise;
            private List<String> imagelist;

            public String getContent() {
                return content;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public String getPraisenum() {
                return praisenum;
            }

            public boolean isIsPraise() {
                return isPraise;
            }

            public List<String> getImagelist() {
                return imagelist;
            }
        }
    }
}
