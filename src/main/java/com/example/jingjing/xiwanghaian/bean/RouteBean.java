/*
 * Holds a list at data.list whose entries subclass GonglueTableBaen.DataBean.ListBean without
 * adding fields, so code written for that entry type also accepts these.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class RouteBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        //我的攻略与攻略列表的条目相同
        public static class ListBean extends GonglueTableBaen.DataBean.ListBean {
        }
    }
}
