/*
 * Reply with status and code plus a data object holding goodsId and coin_num, both strings.
 */
package com.example.jingjing.xiwanghaian.bean;

public class CommodityBean {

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
         * Reached through getData, which is null when the reply has no data.
         */
        private String goodsId;
        private String coin_num;

        public String getGoodsId() {
            return goodsId;
        }

        public String getCoin_num() {
            return coin_num;
        }
    }
}
