/*
 * Drives the main screen's bottom tab group and checks that every tab shows exactly one matching
 * fragment in the tab container. It then checks that a first back press is consumed with a toast
 * instead of finishing the activity. The helper shown walks the support fragment manager and fails
 * if two tab fragments are visible at once, so each tab check also proves the tabs hide one
 * another.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.fargment.GonglueFragment;
import com.example.jingjing.xiwanghaian.fargment.HomeFragment;
import com.example.jingjing.xiwanghaian.fargment.MineFragment;
import com.example.jingjing.xiwanghaian.fargment.QueryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends StubTestBase {

    @Test
    public void tabsShowTheirFragmentsAndBackAsksAgain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(activity) instanceof HomeFragment);

        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rg_main);
        Class<?>[] expected = {QueryFragment.class, GonglueFragment.class, MineFragment.class, HomeFragment.class};
        // Child indexes of the radio buttons, paired by position with expected: index 1 gives
        // QueryFragment, 2 GonglueFragment, 3 MineFragment, and 0 comes back to the already
        // created HomeFragment.
        int[] order = {1, 2, 3, 0};
        for (int i = 0; i < order.length; i++) {
            tabs.getChildAt(order[i]).performClick();
            // A final copy is needed because the lambda cannot capture the changing loop index.
            final Class<?> tab = expected[i];
            waitFor(() -> tab.isInstance(shown(activity)));
        }

        // A true return means the key was consumed; together with the toast and isFinishing
        // staying false, it shows that the first press only warns.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出希望海岸", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** The one fragment of the tab container that the user sees. */
    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the tab container count, so any other fragment the manager
            // holds is ignored.
            if (f.getId() == R.id.contain_fragment && f.isVisible()) {
                assertTrue("two tabs shown at once", visible == null);
                visible = f;
            }
        }
        // Null while no tab is visible yet, which keeps the waits above false until a transaction
        // settles.
        return visible;
    }
}
