/*
 * Checks that tapping the recommend button on RecommendActivity records invite task 2 for the
 * logged-in user on the stub backend and starts a share chooser whose wrapped send intent carries
 * the invite text built from the code the backend gives that user.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RecommendActivityTest extends StubTestBase {

    @Test
    public void shareInviteLink() throws Exception {
        String userId = loggedIn("13800018031", "123456");
        final RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        a.btn_recommend.performClick();
        // The click's work finishes off the main thread, so the test polls until a started
        // activity appears before reading the chooser.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);

        // 邀请任务已记下，可在赚海外币里领取
        assertTrue(StubBackend.user("13800018031").tasks.containsKey(2));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected code is fetched from the stub backend for the same user, so the check
        // follows whatever code it assigns.
        String code = post("api/invite/getInviteUrl", "userId", userId).getAsJsonObject("data").get("inviteCode").getAsString();
        assertEquals("推荐有礼\nhttps://www.app-host.example/weixin/html/new_invitation.html?inviteCode=" + code,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
