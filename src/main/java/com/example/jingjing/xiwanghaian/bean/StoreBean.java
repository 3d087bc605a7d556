/*
 * Goods list whose data field is itself a List of entries. Each entry holds an id, title, image
 * URL, price, price type and place names, all as Strings.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class StoreBean {

    /**
     * There is no wrapping object: getData() is the list itself and may be null, so guard it
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goodsId;
        private String title;
        private String imgUrl;
        private String goodsPrice;
        private String pricetype;
        private String countryName;
        private String provinceName;
        private String cityName;

        public String getGoodsId() {
            return goodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * The price comes as text, so parse it before doing arithmetic.
         */
        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getPricetype() {
            return pricetype;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
