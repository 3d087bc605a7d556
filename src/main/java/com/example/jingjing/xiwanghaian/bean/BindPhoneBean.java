package com.example.jingjing.xiwanghaian.bean;

public class BindPhoneBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
