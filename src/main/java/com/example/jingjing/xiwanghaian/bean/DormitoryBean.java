package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class DormitoryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String id;
            private String title;
            private String imgUrl;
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

            public String getRentMoney() {
                return rentMoney;
            }
        }
    }
}
