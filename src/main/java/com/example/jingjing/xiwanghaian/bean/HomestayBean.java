/*
 * Holds a homestay list as a top-level data array. Each DataBean is a summary entry with an id,
 * title, image address, address and rent.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class HomestayBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String imgUrl;
        private String address;
        /**
         * Rent is text, so callers format or parse it themselves. HomestaySearchBean's entries
         * extend this DataBean, so field changes here change search results too.
         */
        private String rentMoney;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAddress() {
            return address;
        }

        public String getRentMoney() {
            return rentMoney;
        }
    }
}
