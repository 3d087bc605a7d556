/*
 * Checks the my-courses screen, whose view pager holds the classes the user applied for and the
 * classes the user published. Setup uses ClassesTestBase helpers. Two teachers each publish a
 * lesson. The user pays the deposit, publishes one lesson, gets 10 coins and applies to both
 * teachers' lessons. The test reads the first row of each list, switches pages with the two labels
 * and opens a detail from a row. Finally it re-binds a recycled row to check that the avatar load
 * it carried is dropped.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineCourseActivityTest extends ClassesTestBase {

    @Test
    public void appliedAndPublishedPagesListTheirClassesAndARowOpensItsDetail() throws Exception {
        String older = lesson(teacher("13800016303", "钱老师"), "语言课", 1, 7200);
        String sun = teacher("13800016301", "孙老师");
        // Only 孙老师 gets an avatar, so her row's image view carries a tag and 钱老师's row does not;
        // the recycling check at the end relies on that difference.
        post("api/user/uploadAvatar", "userId", sun, "avatar", "iVBORw0KGgo=");
        String applied = lesson(sun, "申请季规划", 2, 7200);
        String userId = loggedIn("13800016302", "123456");
        depositPaid(userId);
        lesson(userId, "我的分享课", 4, 7200);
        coins(userId, 10);
        post("api/lesson/apply", "lessonId", applied, "userId", userId);
        // older is applied to second, yet the assertions below expect 申请季规划 in the first row of
        // the applied list.
        post("api/lesson/apply", "lessonId", older, "userId", userId);

        MineCourseActivity screen = Robolectric.buildActivity(MineCourseActivity.class).setup().get();
        // count gives -1 until a list exists and has an adapter, so this condition stays false
        // until both pages are bound with 2 and 1 rows.
        waitFor(() -> count(screen, R.id.listview_apply) == 2 && count(screen, R.id.listview_course_public) == 1);
        assertEquals("申请季规划", title(screen, R.id.listview_apply));
        assertEquals("孙老师", nick(screen, R.id.listview_apply));
        assertEquals("我的分享课", title(screen, R.id.listview_course_public));

        // tv_courseDone moves the pager to page 1 and tv_courseUndone moves it back to page 0.
        tap(screen.tv_courseDone);
        assertEquals(1, screen.viewpager.getCurrentItem());
        tap(screen.tv_courseUndone);
        assertEquals(0, screen.viewpager.getCurrentItem());
        ListView list = (ListView) screen.findViewById(R.id.listview_apply);
        tap(row(list, 0));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(applied, detail.getStringExtra("lessonId"));

        // 孙老师's row recycled for a class whose teacher has no avatar: her picture's load is dropped
        View recycled = row(list, 0);
        assertNotNull(recycled.findViewById(R.id.iv_course_apply_userLogo).getTag());
        // Binds position 1 into row 0's view as a recycled convertView. The row then shows 钱老师,
        // and the avatar view's tag becomes null, so 孙老师's pending picture cannot land on it.
        list.getAdapter().getView(1, recycled, list);
        assertEquals("钱老师", text(recycled, R.id.tv_course_apply_nickName));
        assertNull(recycled.findViewById(R.id.iv_course_apply_userLogo).getTag());
    }

    private static int count(MineCourseActivity screen, int list) {
        ListView view = (ListView) screen.findViewById(list);
        return view == null || view.getAdapter() == null ? -1 : view.getAdapter().getCount();
    }

    private static String title(MineCourseActivity screen, int list) {
        return row(screen, list, R.id.tv_course_apply_title);
    }

    private static String nick(MineCourseActivity screen, int list) {
        return row(screen, list, R.id.tv_course_apply_nickName);
    }

    /**
     * Reads one text field from row 0 of the given list.
     */
    private static String row(MineCourseActivity screen, int list, int field) {
        return text(row((ListView) screen.findViewById(list), 0), field);
    }
}
