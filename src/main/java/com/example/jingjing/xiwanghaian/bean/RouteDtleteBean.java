/*
 * Holds a single String under data, which is null if nothing ever filled it.
 */
package com.example.jingjing.xiwanghaian.bean;

public class RouteDtleteBean {

    private String data;

    public String getData() {
        return data;
    }
}
