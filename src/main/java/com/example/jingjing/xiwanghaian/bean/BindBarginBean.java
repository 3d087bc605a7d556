/*
 * Reply of which only the integer status is read.
 */
package com.example.jingjing.xiwanghaian.bean;

public class BindBarginBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
