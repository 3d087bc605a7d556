/*
 * Both ids are ints here, unlike the String userId used by the other param classes.
 */
package com.example.jingjing.xiwanghaian.param;

/**
 * 课堂报名的请求参数(json)
 */
public class ClassApplyParam {

    private int lessonId;
    private int userId;

    public ClassApplyParam(int lessonId, int userId) {
        this.lessonId = lessonId;
        this.userId = userId;
    }
}
