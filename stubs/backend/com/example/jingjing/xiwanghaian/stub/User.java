/*
 * Part of the backend stand-in (see StubBackend): one user of the app, as the modules share it.
 * Text fields are never null (the app's screens compare them).
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class User {
    public final int id;
    public String mobile = "";
    /** The MD5 the app sends, as it sends it. */
    public String password = "";
    public String nickName = "";
    public String avatar = "";
    /** "0" unset, "1" 女, "2" 男. */
    public String sex = "0";
    /** "0" plain user, "1" 行家, "2" 前辈. */
    public String userType = "0";
    public String area = "";
    public String userSchool = "";
    public String userCountry = "";
    public String education = "";
    public String profession = "";
    public String leaveTime = "";
    /** From an upgrade application: 前辈's school and study country, 行家's field and remark. */
    public String school = "";
    public String studyCountry = "";
    public String field = "";
    public String introduce = "";
    public String wxOpenid = "";
    public String qqOpenid = "";
    public String regId = "";
    public String deviceId = "";
    public final List<String> gallery = new ArrayList<>();
    /** The coin balance; CoinsModule keeps the ledger. */
    public int coins;
    public boolean depositPaid;
    /** The day ("yyyy-MM-dd") of the last sign-in. */
    public String signedDay = "";
    /** Task type → coins still to draw (0 once drawn); a task absent here has not happened. */
    public final Map<Integer, Integer> tasks = new LinkedHashMap<>();

    User(int id) {
        this.id = id;
    }

    public String userId() {
        return String.valueOf(id);
    }

    /** The name shown to others. */
    String name() {
        return nickName.isEmpty() ? "未命名" : nickName;
    }
}
