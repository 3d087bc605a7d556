/*
 * Result of adding a homestay: a status and code, then data holding the new homestayId as an int
 * and coin_num as text.
 */
package com.example.jingjing.xiwanghaian.bean;

public class HouseAddResultBean {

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
        private int homestayId;
        private String coin_num;

        /**
         * Returns 0 if the id was never populated.
         */
        public int getHomestayId() {
            return homestayId;
        }

        public String getCoin_num() {
            return coin_num;
        }
    }
}
