/*
 * Reply with an integer status and a string message beside it.
 */
package com.example.jingjing.xiwanghaian.bean;

public class BindPhoneBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
