/*
 * Holds a list at data.list whose entries extend QueryBean's list entry, so code that handles
 * those entries also handles these.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class XuanShangBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        //悬赏问答的条目：问答列表的条目加上悬赏金额和状态
        public static class ListBean extends QueryBean.DataBean.ListBean {
            /**
             * Status and amount are both Strings, so the amount needs parsing before any
             * arithmetic.
             */
            private String status;
            private String amount;

            public String getStatus() {
                return status;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
