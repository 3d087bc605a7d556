/*
 * Stand-in for ShareSDK's Platform (Mob). WeChat and QQ sign-in are sign-in services and are not
 * rebuilt here: showUser answers onError (no provider here), unless a test's own call to
 * setTestUser has given the platform a user; then it answers onComplete with that user.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class Platform {

    /** The action code handed to the callbacks of showUser. */
    private static final int ACTION_USER_INFOR = 8;

    private static final Map<String, HashMap<String, Object>> testUsers = new HashMap<>();
    private static final Map<String, PlatformDb> testDbs = new HashMap<>();

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db = new PlatformDb(null, null, null);

    Platform(String name) {
        this.name = name;
    }

    /**
     * For tests only: gives the platform named {@code platformName} (Wechat.NAME, QQ.NAME) a
     * signed-in user. {@code userInfo} is the map showUser hands to onComplete; userId, userName
     * and userIcon are what getDb() answers. A null userInfo takes the user away again.
     */
    public static void setTestUser(String platformName, String userId, String userName,
                                   String userIcon, HashMap<String, Object> userInfo) {
        if (userInfo == null) {
            testUsers.remove(platformName);
            testDbs.remove(platformName);
        } else {
            testUsers.put(platformName, userInfo);
            testDbs.put(platformName, new PlatformDb(userId, userName, userIcon));
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Single sign-on through the platform's app or its web page: no provider here either way. */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Answers at once on the caller's thread, before showUser returns, whereas ShareSDK calls the
     * listener later from a thread of its own.
     */
    public void showUser(String account) {
        HashMap<String, Object> user = testUsers.get(name);
        if (listener == null) {
            return;
        }
        if (user == null) {
            listener.onError(this, ACTION_USER_INFOR,
                    new IllegalStateException("no " + name + " sign-in provider here"));
        } else {
            db = testDbs.get(name);
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>(user));
        }
    }

    public PlatformDb getDb() {
        return db;
    }
}
