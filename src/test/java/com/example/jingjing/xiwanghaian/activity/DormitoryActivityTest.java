/*
 * Exercises the apartment list: first load, pull-to-refresh, the rent-type RadioGroup filter,
 * opening a row, and the search entry. Every list change arrives asynchronously, so each step
 * waits for the expected row count: three unfiltered, two with the first filter.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Student apartments (DormitoryActivity, the home grid's fourth entry). */
public class DormitoryActivityTest extends StubTestBase {

    @Test
    public void apartmentsRefreshFilterSearchAndOpen() throws Exception {
        DormitoryActivity screen = Robolectric.buildActivity(DormitoryActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listView_dormitory);
        waitFor(() -> rows(list) == 3);
        assertEquals("伦敦 学生公寓 Studio", text(row(list, 0), R.id.tv_dormitory_title));

        // a refresh asks for page 1 again in place of the rows shown
        pullToRefresh(list);
        waitFor(() -> rows(list) == 3);
        // After the count reaches 3, the sleep and the looper drain let any late page land; a
        // count still at 3 shows the refresh replaced rows rather than appending them.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows(list));

        // 整租 → the apartments rented whole
        RadioGroup rentTypes = (RadioGroup) screen.findViewById(R.id.rg_dormitory);
        // The group's first child is the whole-rent option.
        rentTypes.getChildAt(0).performClick();
        waitFor(() -> rows(list) == 2);
        row(list, 1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomestayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("homestayId"));
        // Apartments open the same detail screen as homestays, told apart by the "dormitory" type
        // extra.
        assertEquals("dormitory", detail.getStringExtra("type"));
        // a refresh brings the unfiltered list back, 整租 unchecked
        pullToRefresh(list);
        waitFor(() -> rows(list) == 3);
        // The refresh unchecked the filter, so it is tapped again to reapply it.
        rentTypes.getChildAt(0).performClick();
        waitFor(() -> rows(list) == 2);

        screen.findViewById(R.id.dormitory_search).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomestaySearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets type "2" here, against "1" from the homestay list.
        assertEquals("2", search.getStringExtra("type"));
    }
}
