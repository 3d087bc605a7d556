/*
 * Drives the three-level region picker, tapping a named row at each level and checking the intents
 * passed between the screens. The first test walks country, state and district, then feeds each
 * child's result intent back to its parent by hand with receiveResult, innermost first. The second
 * test covers a country that has no states and is chosen on the country screen itself. The shared
 * tap helper waits for a level's adapter, finds the row by region name and clicks it.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The region picker: country (CountryReginActivity) → state (StateActivity) → district (DistrictActivity). */
public class CountryReginActivityTest extends StubTestBase {

    @Test
    public void countryStateAndDistrictComeBackTogether() throws Exception {
        CountryReginActivity countries = Robolectric.buildActivity(CountryReginActivity.class).setup().get();
        tap(countries, R.id.lv_CountryRegin, "美国");
        Intent toStates = shadowOf(countries).getNextStartedActivity();
        // The country code travels to the state screen as an extra and must come back unchanged in
        // the final result.
        assertEquals("2356", toStates.getStringExtra("countryCode"));

        StateActivity states = Robolectric.buildActivity(StateActivity.class, toStates).setup().get();
        tap(states, R.id.lv_state, "加利福尼亚州");
        Intent toDistricts = shadowOf(states).getNextStartedActivity();
        assertEquals(DistrictActivity.class.getName(), toDistricts.getComponent().getClassName());

        DistrictActivity districts = Robolectric.buildActivity(DistrictActivity.class, toDistricts).setup().get();
        tap(districts, R.id.lv_district, "洛杉矶");
        districts.findViewById(R.id.tv_next).performClick();
        Intent district = shadowOf(districts).getResultIntent();
        assertEquals("美国 加利福尼亚州 洛杉矶", district.getStringExtra("area"));

        // Order matters here: the state screen must receive the district result first, because its
        // own result intent is what gets passed on to the country screen next.
        shadowOf(states).receiveResult(toDistricts, Activity.RESULT_OK, district);
        assertTrue(states.isFinishing());
        shadowOf(countries).receiveResult(toStates, Activity.RESULT_OK, shadowOf(states).getResultIntent());
        assertTrue(countries.isFinishing());
        Intent region = shadowOf(countries).getResultIntent();
        // The final result joins the three names with single spaces into "result" and carries all
        // three codes as separate extras.
        assertEquals("美国 加利福尼亚州 洛杉矶", region.getStringExtra("result"));
        assertEquals("2356", region.getStringExtra("countryCode"));
        assertEquals("2357", region.getStringExtra("stateCode"));
        assertEquals("2358", region.getStringExtra("districtCode"));
    }

    @Test
    public void aCountryWithoutStatesIsMarkedAndReturned() throws Exception {
        CountryReginActivity countries = Robolectric.buildActivity(CountryReginActivity.class).setup().get();
        // tap returns the row view so its iv_more marker can be checked after the click.
        View row = tap(countries, R.id.lv_CountryRegin, "新加坡");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_more).getVisibility());
        // Tapping a country without states only marks its row and keeps the screen open; tv_next
        // is what returns it.
        assertFalse(countries.isFinishing());
        countries.findViewById(R.id.tv_next).performClick();
        Intent region = shadowOf(countries).getResultIntent();
        assertEquals("新加坡", region.getStringExtra("result"));
        assertEquals("3779", region.getStringExtra("countryCode"));
        // With no state chosen, the result carries no stateCode extra at all.
        assertFalse(region.hasExtra("stateCode"));
    }

    /** Waits for the level's regions, then taps the one named; the row tapped. */
    private static View tap(Activity screen, int listId, String name) throws Exception {
        ListView list = (ListView) screen.findViewById(listId);
        // The adapter is only set once the level's regions have arrived, so reading it earlier
        // would fail.
        waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are cast to RegionListBean, and the match is on the exact region name.
            if (name.equals(((CountryReginBean.DataBean.RegionListBean) list.getAdapter().getItem(i)).getRegionName())) {
                // A null convertView makes the adapter build a fresh row; that same view is
                // clicked and returned, so callers see what the click changed on it.
                View row = list.getAdapter().getView(i, null, list);
                list.performItemClick(row, i, i);
                return row;
            }
        }
        // No row with that name fails the test, with the missing name as the message.
        throw new AssertionError(name);
    }
}
