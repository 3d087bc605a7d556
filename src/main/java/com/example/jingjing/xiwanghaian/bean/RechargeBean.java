/*
 * Wraps one order number at data.orderSn; getData() returns null if data was never filled.
 */
package com.example.jingjing.xiwanghaian.bean;

public class RechargeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderSn;

        public String getOrderSn() {
            return orderSn;
        }
    }
}
