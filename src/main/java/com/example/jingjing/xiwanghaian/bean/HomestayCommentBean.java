/*
 * Keeps only a numeric status, and no other response field is modelled.
 */
package com.example.jingjing.xiwanghaian.bean;

public class HomestayCommentBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
