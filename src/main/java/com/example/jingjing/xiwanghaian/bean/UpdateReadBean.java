/*
 * Holds one String under data; getData() returns null if it was never filled.
 */
package com.example.jingjing.xiwanghaian.bean;

public class UpdateReadBean {

    private String data;

    public String getData() {
        return data;
    }
}
