/*
 * Describes one listed good under data.info: title, main image, price and price type, the poster's
 * profile, a free-text description, contact fields and country, plus a list of further image URLs.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class CommodityTableDetialBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Only one level below data; getData().getInfo() reaches every field.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String title;
            private String imgUrl;
            /**
             * goodsPrice is a string, so it must be parsed before any arithmetic; pricetype sits
             * beside it as another string.
             */
            private String goodsPrice;
            private String pricetype;
            private String nickName;
            private String userLogo;
            private String user_type;
            private String desc;
            /**
             * contacts, mobile, email and wechat are independent strings, and any of them may be
             * null.
             */
            private String contacts;
            private String mobile;
            private String email;
            private String wechat;
            private String countryName;
            /**
             * A list of strings; null, not empty, when the reply has none.
             */
            private List<String> imgList;

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getPricetype() {
                return pricetype;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getDesc() {
                return desc;
            }

            public String getContacts() {
                return contacts;
            }

            public String getMobile() {
                return mobile;
            }

            public String getEmail() {
                return email;
            }

            public String getWechat() {
                return wechat;
            }

            public String getCountryName() {
                return countryName;
            }

            public List<String> getImgList() {
                return imgList;
            }
        }
    }
}
