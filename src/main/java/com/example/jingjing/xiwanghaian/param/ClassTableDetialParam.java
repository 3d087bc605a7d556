/*
 * The one-argument constructor leaves userId null; with Gson's default settings, a null field is
 * left out of the JSON.
 */
package com.example.jingjing.xiwanghaian.param;

/**
 * 课堂详情的请求参数(json)，登录后带上userId
 */
public class ClassTableDetialParam {

    private String lessonId;
    private String userId;

    public ClassTableDetialParam(String lessonId) {
        this.lessonId = lessonId;
    }

    public ClassTableDetialParam(String lessonId, String userId) {
        this.lessonId = lessonId;
        this.userId = userId;
    }
}
