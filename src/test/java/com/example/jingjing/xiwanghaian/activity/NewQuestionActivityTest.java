/*
 * Drives the question-writing screen: content is typed, labels are chosen in a popup, a reward is
 * picked on a number picker, and a picture is picked and previewed before the question is
 * submitted to the stub backend. popup runs pending main-looper work and then returns the latest
 * popup window; tapLabel and pickReward act on that window. The first test checks the posted
 * question and that the reward spends the sign-in coin. The second checks the empty-content
 * checks, the recharge a reward too large for the balance leads to, and the retry after paying.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class NewQuestionActivityTest extends StubTestBase {

    private static PopupWindow popup() {
        // Runs pending work first, because a popup shown by a posted task would otherwise not yet
        // be the latest window.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the label of the open label popup that reads this text. */
    private static void tapLabel(String text) {
        ArrayList<View> found = new ArrayList<>();
        popup().getContentView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is tapped. The text must be in the popup, or get(0) throws.
        found.get(0).performClick();
    }

    /** Picks the reward that lies {@code steps} rows below the picker's first value, and confirms it. */
    private static void pickReward(NewQuestionActivity activity, int steps) {
        activity.findViewById(R.id.rl_reward).performClick();
        View content = popup().getContentView();
        // In the first test, one step below the picker's first value yields the reward text "1".
        tapPickerRow(content.findViewById(R.id.pv_number), steps);
        content.findViewById(R.id.btn_positive).performClick();
    }

    @Test
    public void askingWithLabelsRewardAndImagePostsTheQuestion() throws Exception {
        String userId = loggedIn("13800019001", "123456");
        // The sign-in gives the one coin that the reward of 1 spends; the last assertion of the
        // test expects 0 coins left.
        post("api/user/signIn", "userId", userId);
        NewQuestionActivity activity = Robolectric.buildActivity(NewQuestionActivity.class).setup().get();
        type(activity, R.id.et_content_question, "租房要注意什么?");

        activity.findViewById(R.id.tv_tag_more).performClick();
        tapLabel("签证");
        tapLabel("生活");
        tapLabel("留学生公寓");
        // A fourth label is refused with a toast, so only the first three are kept, in the order
        // tapped.
        tapLabel("求职");
        assertEquals("最多添加3个标签", ShadowToast.getTextOfLatestToast());
        popup().getContentView().findViewById(R.id.tv_sure_tag).performClick();
        // Confirming the popup copies the three chosen labels into ll_labels_add.
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.ll_labels_add)).getChildCount());

        pickReward(activity, 1);
        assertEquals("1", text(activity, R.id.tv_money));

        RecyclerView images = (RecyclerView) activity.findViewById(R.id.recyclerView_query);
        pickPicture(activity, images);
        // the picture its preview keeps uploads again: submitting waits for it
        images.getChildAt(0).performClick();
        // The preview is opened for a result. Returning result code 1005 with that intent makes
        // the screen upload the picture again. The observer registered next marks the adapter's
        // following change as the end of that upload.
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(preview, 1005, preview);
        boolean[] uploaded = {false};
        images.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                uploaded[0] = true;
            }
        });
        tap(activity.findViewById(R.id.btn_submit));
        // Submitting while the picture uploads is refused with a toast; the test submits again
        // only after the adapter change.
        assertEquals("图片上传中,请稍候", ShadowToast.getTextOfLatestToast());
        waitFor(() -> uploaded[0]);

        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Success finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject row = post("api/question/myList", "userId", userId)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("租房要注意什么?", row.get("content").getAsString());
        // The labels are stored as a JSON array in the order tapped.
        assertEquals("[\"签证\",\"生活\",\"留学生公寓\"]", row.get("label").toString());
        assertEquals("1", row.get("amount").getAsString());
        assertEquals(1, row.getAsJsonArray("images").size());
        // One coin from the sign-in, less the reward of 1.
        assertEquals(0, StubBackend.user("13800019001").coins);
    }

    @Test
    public void emptyContentIsStoppedAndARewardBeyondTheCoinsLeadsToRecharge() throws Exception {
        String userId = loggedIn("13800019001", "123456");
        NewQuestionActivity activity = Robolectric.buildActivity(NewQuestionActivity.class).setup().get();
        tap(activity.findViewById(R.id.btn_submit));
        // Empty content is stopped by a dialog before any request.
        assertEquals("提问内容不能为空", dialogText());
        // blank content passes the screen's check: the server's refusal is shown and the screen stays
        type(activity, R.id.et_content_question, "  ");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "提问内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_content_question, "悬赏五个币");
        // Here the user has no coins at all, so the reward cannot be paid.
        pickReward(activity, 4);
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "海岸币不足,请充值!".equals(ShadowToast.getTextOfLatestToast()));
        // The recharge screen is opened for a result, and nothing is posted: the question index
        // stays empty.
        Intent recharge = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertFalse(activity.isFinishing());
        assertEquals(0, post("api/question/index").getAsJsonObject("data").getAsJsonArray("list").size());
        // paid: the question goes once more
        coins(userId, 3);
        // The coins are credited first. The recharge result then comes back with RESULT_OK and the
        // sucess extra, and the screen submits again and finishes.
        shadowOf(activity).receiveResult(recharge, Activity.RESULT_OK, new Intent().putExtra("sucess", "9000"));
        waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("悬赏五个币", post("api/question/index").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("content").getAsString());
    }
}
