package com.example.jingjing.xiwanghaian.activity;

import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

/** The class tests' data, made through the stand-in's own endpoints: users with coins, teachers, classes. */
abstract class ClassesTestBase extends StubTestBase {

    /** A registered user with a nickname and the coins of a paid recharge (2 a yuan); the userId. */
    static String user(String phone, String nick, int yuan) throws Exception {
        String userId = post("api/user/register", "user", phone, "password", "x").getAsJsonObject("data").get("userId").getAsString();
        post("api/user/updateNick", "userId", userId, "nick", nick);
        coins(userId, yuan);
        return userId;
    }

    static void coins(String userId, int yuan) throws Exception {
        if (yuan > 0) {
            StubBackend.payOrder(post("api/user/recharge", "userId", userId, "amount", String.valueOf(yuan))
                    .getAsJsonObject("data").get("orderSn").getAsString());
        }
    }

    /** A teacher who paid the 600-coin deposit; the userId. */
    static String teacher(String phone, String nick) throws Exception {
        String userId = user(phone, nick, 300);
        post("api/user/deposit", "userId", userId, "depositNum", "600");
        return userId;
    }

    /** A class of the teacher, starting in the given seconds (60 minutes long, 10 coins, 30 places); the lessonId. */
    static String lesson(String teacherId, String title, int labelType, int startsIn) throws Exception {
        return post("api/lesson/add", "userId", teacherId, "title", title, "desc", title + "介绍", "entryFee", "10",
                "startTime", String.valueOf(System.currentTimeMillis() / 1000 + startsIn), "maxNum", "30",
                "duration", "60", "labelType", String.valueOf(labelType)).getAsJsonObject("data").get("lessonId").getAsString();
    }
}
