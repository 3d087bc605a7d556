/*
 * Reply with an integer status and a plain string in data.
 */
package com.example.jingjing.xiwanghaian.bean;

public class ApplyBean {

    private int status;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
