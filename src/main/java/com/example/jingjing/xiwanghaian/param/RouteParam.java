package com.example.jingjing.xiwanghaian.param;

/**
 * 我的攻略列表的请求参数(json)，Service.postRouteTable(RouteParam)使用
 */
public class RouteParam {
}
