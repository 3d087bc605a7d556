/*
 * Holds a stored image's filePath and imageUrl under data. They are separate strings, and nothing
 * ties them together.
 */
package com.example.jingjing.xiwanghaian.bean;

public class ImageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String filePath;
        private String imageUrl;

        public String getFilePath() {
            return filePath;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
