/*
 * Follows the path from a lesson's detail to its group chat and on to the member list, checking
 * that the teacher is listed first and the applicant second. ClassesTestBase supplies teacher,
 * lesson and open; the applicant is given a nick and coins through the API before applying.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.jingjing.xiwanghaian.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class GroupUserActivityTest extends ClassesTestBase {

    @Test
    public void theGroupChatListsItsTeacherAndApplicants() throws Exception {
        String lessonId = lesson(teacher("13800016401", "钱老师"), "澳洲签证", 3, 7200);
        String userId = loggedIn("13800016402", "123456");
        post("api/user/updateNick", "userId", userId, "nick", "小林");
        coins(userId, 5);
        post("api/lesson/apply", "lessonId", lessonId, "userId", userId);

        ClassDetailActivity detail = open(lessonId);
        tap(detail.tv_classGroupChat);
        Intent[] chat = new Intent[1];
        // The one-element array lets the lambda keep the intent it found while polling until the
        // chat screen is started.
        waitFor(() -> (chat[0] = shadowOf(detail).getNextStartedActivity()) != null);
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, chat[0]).setup().get();
        ArrayList<View> members = new ArrayList<>();
        waitFor(() -> {
            // The members entry is found by its text inside the chat container; matches are added
            // to members, so the wait ends once any appears.
            room.findViewById(R.id.container).findViewsWithText(members, "群成员", View.FIND_VIEWS_WITH_TEXT);
            return !members.isEmpty();
        });
        tap(members.get(0));

        GroupUserActivity screen = Robolectric.buildActivity(GroupUserActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        // The list loads asynchronously; two rows means teacher and applicant.
        waitFor(() -> screen.listView.getAdapter().getCount() == 2);
        assertEquals("钱老师", nick(screen, 0));
        assertEquals("小林", nick(screen, 1));
    }

    private static String nick(GroupUserActivity screen, int pos) {
        return text(row(screen.listView, pos), R.id.tv_group_user_nickName);
    }
}
