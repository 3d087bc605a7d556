/*
 * Drives the Mine tab of MainActivity through Robolectric against the StubBackend answers. One
 * test seeds a logged-in user's nick, sign-in, follow and approved expert application, then checks
 * what the tab shows and where each entry leads. Another checks the logged-out defaults and which
 * entries send to LoginActivity first. A third checks that answers handled after the screen is
 * destroyed change nothing. The activity field is set by openMineTab or directly, and the helpers
 * text and assertOpens read from it, so it must be set before they run.
 */
package com.example.jingjing.xiwanghaian.fargment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.activity.CollectionActivity;
import com.example.jingjing.xiwanghaian.activity.FangAnActivity;
import com.example.jingjing.xiwanghaian.activity.GuanzhuActivity;
import com.example.jingjing.xiwanghaian.activity.HangjiaActivity;
import com.example.jingjing.xiwanghaian.activity.InformationActivity;
import com.example.jingjing.xiwanghaian.activity.IssueActivity;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.MakeMoneyActivity;
import com.example.jingjing.xiwanghaian.activity.MessageActivity;
import com.example.jingjing.xiwanghaian.activity.MineCourseActivity;
import com.example.jingjing.xiwanghaian.activity.PersonalInfoActivity;
import com.example.jingjing.xiwanghaian.activity.QianBeiActivity;
import com.example.jingjing.xiwanghaian.activity.RecommendActivity;
import com.example.jingjing.xiwanghaian.activity.RouteActivity;
import com.example.jingjing.xiwanghaian.activity.SettingActivity;
import com.example.jingjing.xiwanghaian.activity.TreasureActivity;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends StubTestBase {
    /**
     * JUnit makes a new instance for each test, so this holds only the current test's screen; it
     * is null until openMineTab or the third test assigns it.
     */
    private Activity activity;

    @Test
    public void loggedInShowsProfileWealthAndBadgeAndRefreshes() throws Exception {
        String userId = loggedIn("13800012001", "123456");
        String other = register("13800012002");
        post("api/user/updateNick", "userId", userId, "nick", "小海");
        post("api/user/signIn", "userId", userId);
        post("api/follow/followed", "userId", userId, "followUserId", other, "type", "0");
        post("api/user/applyExpert", "userId", userId, "studyCountry", "英国", "school", "牛津大学", "field", "法律");
        // After the approval the tab is expected to show the application's country, school and
        // field joined by single spaces, the rl_submit entry and the qianbei badge.
        StubBackend.approveUpgrade(userId);

        openMineTab();
        // Both the name and the wealth are awaited because they arrive asynchronously. The test
        // expects the one sign-in to show as wealth 1, and the one follow of the other user to
        // show as focus 1.
        waitFor(() -> text(R.id.tv_name).equals("小海") && text(R.id.tv_mime_wealth).equals("1"));
        assertEquals("1", text(R.id.tv_focus));
        assertEquals("0", text(R.id.tv_collect));
        // The fragment is expected to store the wealth in UserPreference under "wealth", as text,
        // besides showing it.
        assertEquals("1", UserPreference.read("wealth", null));
        assertEquals("英国 牛津大学 法律", text(R.id.tv_message));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_submit).getVisibility());
        ImageView badge = (ImageView) activity.findViewById(R.id.iv_labels);
        assertEquals(R.mipmap.biaoqian_qianbei, shadowOf(badge.getDrawable()).getCreatedFromResId());

        // The nick changes only on the backend; the broadcast is what must make the tab fetch
        // again, so the new name shows without reopening the tab.
        post("api/user/updateNick", "userId", userId, "nick", "大海");
        activity.sendBroadcast(new Intent("action.refreshCaiFu"));
        waitFor(() -> text(R.id.tv_name).equals("大海"));

        assertOpens(R.id.roundedImageView, MessageActivity.class);
        assertOpens(R.id.iv_personal_msg, PersonalInfoActivity.class);
        assertOpens(R.id.mine_guanzhu, GuanzhuActivity.class);
        assertOpens(R.id.mime_collect, CollectionActivity.class);
        assertOpens(R.id.mime_treasure, TreasureActivity.class);
        assertOpens(R.id.rl_submitGongLue, RouteActivity.class);
        assertOpens(R.id.rl_gongKaiKe, MineCourseActivity.class);
        assertOpens(R.id.rl_zhuan, MakeMoneyActivity.class);
        assertOpens(R.id.rl_submit, IssueActivity.class);
    }

    @Test
    public void loggedOutShowsZerosAndGuardsEntries() throws Exception {
        openMineTab();
        // With no user logged in, the name slot shows the login prompt and the three counters show
        // 0.
        assertEquals("登录/注册", text(R.id.tv_name));
        assertEquals("0", text(R.id.tv_mime_wealth));
        assertEquals("0", text(R.id.tv_focus));
        assertEquals("0", text(R.id.tv_collect));

        // These entries need an account, so each must lead to LoginActivity instead of its own
        // screen; the six checked after the loop open their screens without a login.
        int[] guarded = {R.id.roundedImageView, R.id.iv_personal_msg, R.id.mine_guanzhu, R.id.mime_collect,
                R.id.mime_treasure, R.id.rl_submitGongLue, R.id.rl_gongKaiKe, R.id.rl_zhuan};
        for (int id : guarded) {
            assertOpens(id, LoginActivity.class);
        }
        assertOpens(R.id.iv_notifition, InformationActivity.class);
        assertOpens(R.id.rl_qianbei, QianBeiActivity.class);
        assertOpens(R.id.rl_hangjia, HangjiaActivity.class);
        assertOpens(R.id.rl_fangAn, FangAnActivity.class);
        assertOpens(R.id.rl_recommend, RecommendActivity.class);
        assertOpens(R.id.rl_setting, SettingActivity.class);
    }

    @Test
    public void answersArrivingAfterTheScreenClosedAreDropped() throws Exception {
        String userId = loggedIn("13800012003", "123456");
        // Built through its own controller rather than openMineTab, so the test can later pause,
        // stop and destroy it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        tap(activity.findViewById(R.id.rb_main_mine));
        // 未命名 is what the tab is expected to show for a user with no nick set yet.
        waitFor(() -> text(R.id.tv_name).equals("未命名"));
        // Kept so the name can still be read after the activity is destroyed.
        View name = activity.findViewById(R.id.tv_name);
        // If the re-request's user answer were applied, the name would change to 小海; the wealth
        // request is made to fail, so handling it would show a toast.
        post("api/user/updateNick", "userId", userId, "nick", "小海");
        StubBackend.fail("api/user/wealth", 0);
        // 从个人资料回来时重新请求；回复已到，还没在主线程处理，页面就关了
        activity.findViewById(R.id.iv_personal_msg).performClick();
        // Returning RESULT_OK from the personal-info screen that the click started is what
        // triggers the re-request.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        // Gives the background requests time to finish; their results wait on the main looper,
        // which runs nothing until idle() is called below.
        Thread.sleep(1000);
        main.pause().stop().destroy();
        // The queued answers run only after destroy, which is the case under test: the name must
        // stay 未命名 and no toast may appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未命名", text(name, R.id.tv_name));
        assertNull(ShadowToast.getLatestToast());
    }

    private void openMineTab() throws Exception {
        // The wait covers the fragment's views not being attached or shown right after the tab
        // switch.
        activity = onTab(R.id.rb_main_mine);
        waitFor(() -> activity.findViewById(R.id.tv_name) != null && activity.findViewById(R.id.tv_name).isShown());
    }

    private String text(int id) {
        return text(activity, id);
    }

    private void assertOpens(int id, Class<?> screen) {
        // Clearing first makes getNextStartedActivity return the screen this click started, not
        // one left over from an earlier click.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
