/*
 * Wraps homestay search results under data.dataList.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class HomestaySearchBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each DataListBean inherits every field and getter of HomestayBean.DataBean, so results
         * can pass through code typed against that class.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        //民宿搜索结果与民宿列表的条目相同
        public static class DataListBean extends HomestayBean.DataBean {
        }
    }
}
