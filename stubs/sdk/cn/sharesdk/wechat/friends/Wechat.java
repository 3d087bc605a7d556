/*
 * Stand-in for ShareSDK's WeChat platform (Mob): only the platform name the app passes to
 * ShareSDK.getPlatform and OnekeyShare.setPlatform.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
