/*
 * Holds a list of regions under data, each with an id, a name and a boolean ischild flag; unlike
 * CountryBean, it carries no area code.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class CountryReginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RegionListBean> regionList;

        public List<RegionListBean> getRegionList() {
            return regionList;
        }

        public static class RegionListBean {
            private String regionId;
            private String regionName;
            /**
             * Read through isIschild; false when the reply leaves it out.
             */
            private boolean ischild;

            public String getRegionId() {
                return regionId;
            }

            public String getRegionName() {
                return regionName;
            }

            public boolean isIschild() {
                return ischild;
            }
        }
    }
}
