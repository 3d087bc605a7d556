/*
 * Version-check response that AppUpdateManager parses through Gson. Data holds the latest version
 * name, its download URL and the update notes that the dialog shows.
 */
package com.example.jingjing.xiwanghaian.bean;

public class UpdateInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String versionName;
        private String downloadUrl;
        private String updateContent;

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getUpdateContent() {
            return updateContent;
        }
    }
}
