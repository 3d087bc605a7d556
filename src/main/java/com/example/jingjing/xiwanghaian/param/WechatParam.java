/*
 * Request body pairing a String user id with an order number, both fixed at construction.
 */
package com.example.jingjing.xiwanghaian.param;

/**
 * 生成微信预支付id的请求参数(json)
 */
public class WechatParam {

    private String userId;
    private String orderSn;

    public WechatParam(String userId, String orderSn) {
        this.userId = userId;
        this.orderSn = orderSn;
    }
}
