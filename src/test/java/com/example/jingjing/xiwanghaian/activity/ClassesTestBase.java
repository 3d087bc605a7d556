package com.example.jingjing.xiwanghaian.activity;

import com.example.jingjing.xiwanghaian.StubTestBase;

/** The class tests' data, made through the stand-in's own endpoints: teachers, classes. */
abstract class ClassesTestBase extends StubTestBase {

    /** A teacher who paid the 600-coin deposit; the userId. */
    static String teacher(String phone, String nick) throws Exception {
        return depositPaid(user(phone, nick));
    }

    /** A class of the teacher, starting in the given seconds (60 minutes long, 10 coins, 30 places); the lessonId. */
    static String lesson(String teacherId, String title, int labelType, int startsIn) throws Exception {
        return post("api/lesson/add", "userId", teacherId, "title", title, "desc", title + "介绍", "entryFee", "10",
                "startTime", String.valueOf(System.currentTimeMillis() / 1000 + startsIn), "maxNum", "30",
                "duration", "60", "labelType", String.valueOf(labelType)).getAsJsonObject("data").get("lessonId").getAsString();
    }
}
