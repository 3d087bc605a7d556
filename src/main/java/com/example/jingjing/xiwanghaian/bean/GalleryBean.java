/*
 * Holds a list of entries under data, each with a single image string read through getImage.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class GalleryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
