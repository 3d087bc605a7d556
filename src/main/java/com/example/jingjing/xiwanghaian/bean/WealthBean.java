/*
 * Wraps a single wealth value as a String at data.wealth, the same type that UserBean.setWealth
 * takes.
 */
package com.example.jingjing.xiwanghaian.bean;

public class WealthBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String wealth;

        public String getWealth() {
            return wealth;
        }
    }
}
