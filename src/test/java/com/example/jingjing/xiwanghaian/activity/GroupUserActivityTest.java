package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.jingjing.xiwanghaian.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GroupUserActivityTest extends ClassesTestBase {

    @Test
    public void theGroupListsItsTeacherAndApplicants() throws Exception {
        String lessonId = lesson(teacher("13800016401", "钱老师"), "澳洲签证", 3, 7200);
        String userId = user("13800016402", "小林");
        coins(userId, 5);
        post("api/lesson/apply", "lessonId", lessonId, "userId", userId);

        Intent intent = new Intent().putExtra("groupId", "lesson" + lessonId);
        GroupUserActivity screen = Robolectric.buildActivity(GroupUserActivity.class, intent).setup().get();
        waitFor(() -> screen.listView.getAdapter().getCount() == 2);
        assertEquals("钱老师", nick(screen, 0));
        assertEquals("小林", nick(screen, 1));
    }

    private static String nick(GroupUserActivity screen, int pos) {
        return text(row(screen.listView, pos), R.id.tv_group_user_nickName);
    }
}
