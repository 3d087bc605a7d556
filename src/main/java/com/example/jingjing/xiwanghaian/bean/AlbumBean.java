/*
 * Reply of which only the integer status is read.
 */
package com.example.jingjing.xiwanghaian.bean;

public class AlbumBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
