/*
 * Builds the class tests' data through StubBackend's endpoints: teachers with their deposit paid,
 * classes that start at a chosen offset, and a detail screen returned only once it has loaded.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;

import com.example.jingjing.xiwanghaian.StubTestBase;

import org.robolectric.Robolectric;

/** The class tests' data, made through the stand-in's own endpoints: teachers, classes; and a class's detail screen. */
abstract class ClassesTestBase extends StubTestBase {

    /** A teacher who paid the 600-coin deposit; the userId. */
    static String teacher(String phone, String nick) throws Exception {
        // The user is created first, and depositPaid returns that user's id.
        return depositPaid(user(phone, nick));
    }

    /** A class of the teacher, starting in the given seconds (60 minutes long, 10 coins, 30 places); the lessonId. */
    static String lesson(String teacherId, String title, int labelType, int startsIn) throws Exception {
        // startTime is an absolute Unix time in seconds, now/1000 + startsIn. For example, -7200
        // gives a class that started two hours ago. Every value is posted as a string.
        return post("api/lesson/add", "userId", teacherId, "title", title, "desc", title + "介绍", "entryFee", "10",
                "startTime", String.valueOf(System.currentTimeMillis() / 1000 + startsIn), "maxNum", "30",
                "duration", "60", "labelType", String.valueOf(labelType)).getAsJsonObject("data").get("lessonId").getAsString();
    }

    /** The detail screen as a class row opens it, once the detail has arrived. */
    static ClassDetailActivity open(String lessonId) throws Exception {
        Intent intent = new Intent().putExtra("lessonId", lessonId);
        ClassDetailActivity screen = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        // Callers get the screen only after the title has been filled in, so the detail has
        // already arrived.
        waitFor(() -> screen.tv_detialTitle.getText().length() > 0);
        return screen;
    }
}
