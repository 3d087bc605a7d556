/*
 * Mutable user record with paired getters and setters. Its field types match
 * UserDetialBean.DataBean.UserInfoBean, so a fetched profile can be copied in field by field.
 */
package com.example.jingjing.xiwanghaian.bean;

public class UserTableBean {

    /**
     * An int key that is separate from the String userId; it can be set, but no getter here
     * returns it.
     */
    private int id;
    /**
     * userId is a String here, whereas ClassApplyParam takes userId as an int, so passing it there
     * needs a conversion.
     */
    private String userId;
    private String nickName;
    private String avatar;
    /**
     * An int, so an unset count reads as 0, while collectNum below is a String and reads as null.
     */
    private int followNum;
    private String collectNum;
    private String user_type;
    private String study_country;
    private String school;
    private String field;

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getStudy_country() {
        return study_country;
    }

    public void setStudy_country(String study_country) {
        this.study_country = study_country;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }
}
