/*
 * Input checks for phone numbers and e-mail addresses; null always fails.
 */
package com.example.jingjing.xiwanghaian.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhone(String phone) {
        // The second digit must be 3 to 9: "13812345678" passes, "12812345678" fails.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean checkMobile(String mobile) {
        return isPhone(mobile);
    }

    public static boolean checkEmail(String email) {
        // The domain needs at least one dot: "a@b" fails, "a.b@c-d.com" passes.
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
