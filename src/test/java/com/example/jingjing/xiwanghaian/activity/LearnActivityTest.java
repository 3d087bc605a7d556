/*
 * Tests the study-tour screens against the stub backend. LearnActivity shows tours as a card
 * stack, and a tap on the top card starts LearnDetailActivity with the tour's id, image and
 * bargaining status. tour opens a detail screen directly with those extras and waits for its price
 * to load. apply drives the sign-up sheet and waits for the toast that answers it. Coins are set
 * on the stub user before applying, so both the payment and a shortfall can be checked.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.CustomView.CardSlidePanel;
import com.example.jingjing.xiwanghaian.CustomView.CustomReducePriceDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LearnActivityTest extends StubTestBase {

    /**
     * The image URL given to the detail screen; the card tap must pass on this same value.
     */
    private static final String IMAGE = "https://www.api-host.example/static/study1.png";

    @Test
    public void tappingTheTopCardOpensItsTour() throws Exception {
        LearnActivity activity = Robolectric.buildActivity(LearnActivity.class).setup().get();
        CardSlidePanel panel = (CardSlidePanel) activity.findViewById(R.id.image_slide_panel);
        waitFor(() -> panel.getChildCount() > 0);
        // The last child is drawn on top of the stack, so it is the card a tap reaches.
        TextView title = (TextView) panel.getChildAt(panel.getChildCount() - 1).findViewById(R.id.cardslidepanel_title);
        assertEquals("美国名校夏令营", title.getText().toString());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, not a swipe, so the panel
        // opens the card instead of sliding it away.
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearnDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        assertEquals(IMAGE, next.getStringExtra("imageUrl"));
        assertEquals(1, next.getIntExtra("bargainingStatus", -1));
    }

    private static LearnDetailActivity tour(String id, int bargainingStatus) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnDetailActivity.class)
                .putExtra("id", id).putExtra("imageUrl", IMAGE).putExtra("bargainingStatus", bargainingStatus);
        LearnDetailActivity activity = Robolectric.buildActivity(LearnDetailActivity.class, intent).setup().get();
        // The private field "price" is set once the detail request returns. It is read by
        // reflection because the test cannot see it otherwise.
        waitFor(() -> ReflectionHelpers.getField(activity, "price") != null);
        return activity;
    }

    /** 立即报名: the price sheet, then name and phone sent. */
    private static Dialog apply(LearnDetailActivity activity, String name, String phone) throws Exception {
        activity.btn_apply.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_apply_name)).setText(name);
        ((EditText) sheet.findViewById(R.id.et_apply_phone)).setText(phone);
        // Clearing the toasts first makes the wait below end on the answer to this payment, not on
        // an earlier toast.
        ShadowToast.reset();
        sheet.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return sheet;
    }

    @Test
    public void applyingPaysThePriceInCoinsOrSendsToRecharge() throws Exception {
        loggedIn("138000130011", "secret1");
        StubBackend.user("138000130011").coins = 500;
        LearnDetailActivity activity = tour("1", 0);
        // A bargaining status of 0 hides the bargain entry.
        assertEquals(android.view.View.GONE, activity.tv_next.getVisibility());

        Dialog sheet = apply(activity, "张三", "13800013011");
        assertEquals("￥300", text(sheet, R.id.tv_learn_price));
        assertEquals("斯坦福 伯克利 14天", text(sheet, R.id.tv_learn_subHeading));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // 500 coins less the 300 price leaves 200.
        assertEquals(200, StubBackend.user("138000130011").coins);

        // A second sign-up for the same tour is refused.
        apply(activity, "张三", "13800013011");
        assertEquals("您已报名该游学", ShadowToast.getTextOfLatestToast());

        loggedIn("138000130012", "secret1");
        // This user's coins are not set, so paying for tour "2" fails and the screen then opens
        // RechargeActivity.
        LearnDetailActivity poor = tour("2", 0);
        apply(poor, "李四", "13800013012");
        assertEquals("海岸币不足,报名失败", ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeActivity.class.getName(), shadowOf(poor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bargainNeedsLoginThenSharesItsLinkAndOnceAppliedOffersTheReduceDialog() throws Exception {
        LearnDetailActivity guest = tour("1", 1);
        // Bargaining while logged out starts LoginActivity.
        guest.tv_next.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loggedIn("138000130013", "secret1");
        LearnDetailActivity activity = tour("1", 1);
        activity.tv_next.performClick();
        // The share Intent is started only after a request returns, so the test waits for it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The chooser wraps the send Intent in EXTRA_INTENT. Its text is the bargain heading
        // followed by a link carrying an urlCode.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "游学砍价\nhttps://www.travel-portal.example/weixin/html/bargain.html?urlCode="));

        // A second tap on the same screen shows a CustomReducePriceDialog instead of sharing
        // again.
        activity.tv_next.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomReducePriceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
