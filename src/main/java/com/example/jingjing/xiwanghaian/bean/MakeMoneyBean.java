/*
 * Lists tasks as a top-level data array, each pairing a taskType text with a coinNum text.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class MakeMoneyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String taskType;
        private String coinNum;

        public String getTaskType() {
            return taskType;
        }

        public String getCoinNum() {
            return coinNum;
        }

        /**
         * coinNum can be replaced after parsing, and the new value is stored as given.
         */
        public void setCoinNum(String coinNum) {
            this.coinNum = coinNum;
        }
    }
}
