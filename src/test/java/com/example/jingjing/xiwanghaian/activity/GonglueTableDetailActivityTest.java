/*
 * Tests the guide detail screen's comment list, comment sending, praise, paging and error answers
 * against the stub backend. guide creates a guide through the API for a newly registered author,
 * open starts the screen with its guideId and waits until the content text is bound, and comments
 * reads the comment texts of the list's laid-out children after a short looper idle. Comments are
 * seeded through the API before opening so the first page load sees them; 21 seeded comments show
 * as 20 until the next page loads.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A guide's detail (GonglueTableDetailActivity, opened from a feed row with "guideId"): comments and praise. */
public class GonglueTableDetailActivityTest extends StubTestBase {

    /** A guide by a new author (registered, not logged in), with one picture; its guideId. */
    static String guide(String authorPhone) throws Exception {
        String author = register(authorPhone);
        // One picture path gives the page exactly one image view; the author is only registered,
        // so any viewer logged in later is a different user.
        return post("api/guide/add", "userId", author, "content", "签证攻略", "imageList", "static/visa.png")
                .getAsJsonObject("data").get("guideId").getAsString();
    }

    static GonglueTableDetailActivity open(String guideId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GonglueTableDetailActivity.class);
        intent.putExtra("guideId", guideId);
        GonglueTableDetailActivity detail = Robolectric.buildActivity(GonglueTableDetailActivity.class, intent).setup().get();
        // The content text is the signal that the header has loaded, which the tests rely on
        // before tapping anything.
        waitFor(() -> "签证攻略".equals(detail.tv_content.getText().toString()));
        return detail;
    }

    /** The comments the screen shows. */
    static List<String> comments(ListView list) {
        // Idling 50 ms lets pending list updates apply; only laid-out children are counted, so
        // rows not yet drawn are missed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), R.id.tv_commentContent));
        }
        return texts;
    }

    @Test
    public void commentAndPraise() throws Exception {
        String guideId = guide("13800020011");
        String other = register("13800020016");
        for (int i = 1; i <= 5; i++) {
            post("api/guide/comment", "userId", other, "guideId", guideId, "content", "评论" + i);
        }
        String viewer = loggedIn("13800020012", "123456");
        GonglueTableDetailActivity detail = open(guideId);
        assertEquals(1, detail.imageGroup.getChildCount());
        waitFor(() -> comments(detail.listview).size() == 5);
        assertEquals("5", detail.tv_commentNum.getText().toString());

        // the bottom of the page asks for the next page, an empty one: the comments shown stay
        detail.scrollView.scrollTo(0, 100000);
        Thread.sleep(100);
        waitFor(StubBackend::answered);
        // Page 2 is empty here, so the five comments already shown must stay.
        assertEquals(5, comments(detail.listview).size());

        tap(detail.tv_commentNum);
        // Tapping the comment count opens the input bar.
        assertEquals(View.VISIBLE, detail.ll_comment.getVisibility());
        detail.et_comment.setText("写得很清楚");
        tap(detail.btn_send);
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // the comments start again from page 1, the new one below
        waitFor(() -> comments(detail.listview).size() == 6 && "6".equals(detail.tv_commentNum.getText().toString()));
        assertEquals("写得很清楚", comments(detail.listview).get(5));
        // The input is cleared after sending.
        assertEquals("", detail.et_comment.getText().toString());

        tap(detail.tv_praiseNum);
        waitFor(() -> "1".equals(detail.tv_praiseNum.getText().toString()));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("action.refreshGonglue", sent.get(sent.size() - 1).getAction());
        // The praise shows 1 on screen, broadcasts the guide refresh action, and the backend
        // reports isPraise for this viewer.
        assertTrue(post("api/guide/detail", "guideId", guideId, "userId", viewer).getAsJsonObject("data")
                .getAsJsonObject("detail").get("isPraise").getAsBoolean());
    }

    @Test
    public void guardsEmptyCommentPraisedTwiceAndPaging() throws Exception {
        String guideId = guide("13800020013");
        String other = register("13800020014");
        // Twenty-one comments are one more than the first page shows.
        for (int i = 1; i <= 21; i++) {
            post("api/guide/comment", "userId", other, "guideId", guideId, "content", "评论" + i);
        }
        GonglueTableDetailActivity detail = open(guideId);
        waitFor(() -> comments(detail.listview).size() == 20);

        tap(detail.tv_praiseNum);
        // Nobody is logged in, so praise is refused with the login toast.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        detail.et_comment.setText("  ");
        tap(detail.btn_send);
        // Whitespace-only text is refused before the login check, since this viewer is still
        // logged out.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        detail.et_comment.setText("好");
        tap(detail.btn_send);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());

        String viewer = loggedIn("13800020015", "123456");
        // The praise is made through the API after the screen loaded, so the screen still shows it
        // unpraised; the server then refuses the tap with the already-praised toast.
        post("api/guide/praise", "userId", viewer, "guideId", guideId, "type", "0");
        tap(detail.tv_praiseNum);
        waitFor(() -> "已赞过".equals(ShadowToast.getTextOfLatestToast()));

        // the bottom of the page adds the next page of comments below those shown
        detail.scrollView.scrollTo(0, 100000);
        // The second page is appended below: index 0 holds the first comment and index 20 the
        // twenty-first.
        waitFor(() -> comments(detail.listview).size() == 21);
        assertEquals("评论1", comments(detail.listview).get(0));
        assertEquals("评论21", comments(detail.listview).get(20));
    }

    @Test
    public void aLoginAfterOpeningAndErrorAnswers() throws Exception {
        GonglueTableDetailActivity detail = open(guide("13800020017"));
        // Logging in after the screen opened shows the send uses whoever is logged in at send
        // time.
        loggedIn("13800020018", "123456");
        StubBackend.fail("api/guide/detail", 500);
        detail.et_comment.setText("登录后评论");
        tap(detail.btn_send);
        // the comment goes as the user logged in now; the header's error answer leaves the header
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> StubBackend.answered() && comments(detail.listview).size() == 1);
        // The detail endpoint answers 500, so the list reloads with the new comment while the
        // header count stays at 0.
        assertEquals("0", detail.tv_commentNum.getText().toString());

        StubBackend.fail("api/guide/comment", 500);
        detail.et_comment.setText("再评论");
        tap(detail.btn_send);
        // With the comment endpoint failing, the send reports failure.
        waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
