/*
 * Wraps a list under data.dataList whose entries reuse the fields of DormitoryListBean.DataBean:
 * id, title, image URL and rent.
 */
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

        //宿舍搜索结果与宿舍列表的条目相同
        public static class DataListBean extends DormitoryListBean.DataBean {
        }
    }
}
