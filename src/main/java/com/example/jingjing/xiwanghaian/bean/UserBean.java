/*
 * Holds profile display values through setters only. Wealth is class-wide, while the nick, counts
 * and avatar belong to each instance.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 当前用户在"我的"页面显示的信息，退出登录时重置为默认值
 */
public class UserBean {

    /**
     * Static, so every UserBean shares one value, and creating a new instance does not reset it;
     * only setWealth changes it.
     */
    private static String wealth;
    private String userNick;
    private String collectNum;
    private int followNum;
    private String avatar;

    public static void setWealth(String wealth) {
        UserBean.wealth = wealth;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
