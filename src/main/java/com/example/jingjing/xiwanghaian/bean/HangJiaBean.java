/*
 * Keeps only a numeric status and has no field for anything else.
 */
package com.example.jingjing.xiwanghaian.bean;

public class HangJiaBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
