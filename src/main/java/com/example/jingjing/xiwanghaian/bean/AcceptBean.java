/*
 * Holds one string field, data, readable only through its getter.
 */
package com.example.jingjing.xiwanghaian.bean;

public class AcceptBean {

    private String data;

    public String getData() {
        return data;
    }
}
