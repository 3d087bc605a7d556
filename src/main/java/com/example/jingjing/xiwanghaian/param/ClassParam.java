/*
 * Request body fixed at construction: there are no setters, so every value must be passed through
 * the constructor.
 */
package com.example.jingjing.xiwanghaian.param;

/**
 * 课程发布的请求参数(json)，字段名与课堂详情(ClassTableDetialBean.LessonInfoBean)返回的字段一致
 */
public class ClassParam {

    private String userId;
    private String title;
    /**
     * startTime is an int, not a date string, so the caller converts the chosen time before
     * building this.
     */
    private int startTime;
    private int entryFee;
    private int lessonStatus;
    private int maxNum;
    private int duration;
    private int labelType;
    private String desc;
    private String logoImg;

    /**
     * Arguments follow the field order, and several ints sit side by side, so swapped values still
     * compile.
     */
    public ClassParam(String userId, String title, int startTime, int entryFee, int lessonStatus,
                      int maxNum, int duration, int labelType, String desc, String logoImg) {
        this.userId = userId;
        this.title = title;
        this.startTime = startTime;
        this.entryFee = entryFee;
        this.lessonStatus = lessonStatus;
        this.maxNum = maxNum;
        this.duration = duration;
        this.labelType = labelType;
        this.desc = desc;
        this.logoImg = logoImg;
    }
}
