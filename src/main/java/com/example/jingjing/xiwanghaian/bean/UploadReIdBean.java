/*
 * Holds only an int status, which stays 0 if never filled.
 */
package com.example.jingjing.xiwanghaian.bean;

public class UploadReIdBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
