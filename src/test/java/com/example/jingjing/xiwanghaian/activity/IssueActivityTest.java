/*
 * Checks that IssueActivity's three publishing entries each require a login. open taps every entry
 * in ENTRIES and collects the short class names of the screens they start. It does this once
 * logged out and once after loggedIn.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IssueActivityTest extends StubTestBase {

    /**
     * The order here is the order of the names in the expected strings.
     */
    private static final int[] ENTRIES = {R.id.rl_open_class, R.id.rl_issue_commodity, R.id.rl_renting};

    /** Taps each entry of the hub; the screens they start, in order. */
    private static String open(IssueActivity hub) {
        StringBuilder started = new StringBuilder();
        for (int entry : ENTRIES) {
            tap(hub.findViewById(entry));
            // Taking the next started Intent after each tap pairs each entry with its own screen.
            // A tap that started nothing would throw here on the null Intent.
            started.append(' ').append(shadowOf(hub).getNextStartedActivity().getComponent().getShortClassName());
        }
        // trim drops the space added before the first name.
        return started.toString().trim();
    }

    @Test
    public void eachEntryNeedsALogin() throws Exception {
        IssueActivity hub = Robolectric.buildActivity(IssueActivity.class).setup().get();
        assertEquals("发布", hub.tv_title.getText().toString());
        String login = ".activity.LoginActivity";
        assertEquals(login + " " + login + " " + login, open(hub));
        loggedIn("13800015041", "123456");
        assertEquals(".activity.AddClassActivity .activity.SubmitCommodityActivity .activity.SubmitHouseActivity", open(hub));
    }
}
