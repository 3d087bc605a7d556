/*
 * Reply with status and code plus a data object holding an integer applyId and a string urlCode.
 */
package com.example.jingjing.xiwanghaian.bean;

public class ApplyBargain {

    private int status;
    private int code;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so it reads 0 when the field is absent.
         */
        private int applyId;
        private String urlCode;

        public int getApplyId() {
            return applyId;
        }

        public String getUrlCode() {
            return urlCode;
        }
    }
}
