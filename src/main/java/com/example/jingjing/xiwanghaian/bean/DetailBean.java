/*
 * Holds a list of entries, each with a remark, a coin number and an add time, all kept as strings.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class DetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String remark;
        /**
         * coinNum must be parsed before summing.
         */
        private String coinNum;
        private String addTime;

        public String getRemark() {
            return remark;
        }

        public String getCoinNum() {
            return coinNum;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
