/*
 * Holds a list of regions under data, each with a name and an area code, both strings.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class CountryBean {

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
            private String regionName;
            /**
             * areaCode is a string, so any leading zeros or signs it carries are kept as sent.
             */
            private String areaCode;

            public String getRegionName() {
                return regionName;
            }

            public String getAreaCode() {
                return areaCode;
            }
        }
    }
}
