/*
 * Request fields set once by the constructor with no getters, so only serialization reads them.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 消息通知详情的请求参数(json)
 */
public class Notifictionparam {

    private String userId;
    private String typeId;
    private int page;

    public Notifictionparam(String userId, String typeId, int page) {
        this.userId = userId;
        this.typeId = typeId;
        this.page = page;
    }
}
