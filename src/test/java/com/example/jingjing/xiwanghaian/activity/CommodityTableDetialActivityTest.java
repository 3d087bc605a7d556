/*
 * Tests the goods detail screen. It checks the shown fields and how the images are laid out, and
 * it pages the comments 20 at a time with the "more" button. It checks the dial and share intents,
 * and that posting a comment reloads page 1 and resets the page counter. It checks that a failed
 * page is asked for again, and that a recycled comment row is rebound. Goods are made with
 * StoreActivityTest.goods from a seller whose deposit is paid, and every screen comes from open().
 */
package com.example.jingjing.xiwanghaian.activity;

import static com.example.jingjing.xiwanghaian.activity.StoreActivityTest.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.adapter.StoreCommentListAdapter;
import com.example.jingjing.xiwanghaian.bean.StoreCommentListBean.DataBean.ListBean;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CommodityTableDetialActivityTest extends StubTestBase {

    /** The detail screen of goods, opened as the store list opens it. */
    private static CommodityTableDetialActivity open(String goodsId) throws Exception {
        Intent intent = new Intent().putExtra("goodsId", goodsId);
        CommodityTableDetialActivity a = Robolectric.buildActivity(CommodityTableDetialActivity.class, intent).setup().get();
        // The price view is filled once the detail has arrived, so callers get a loaded screen.
        waitFor(() -> a.tv_price.getText().length() > 0);
        return a;
    }

    @Test
    public void viewGoodsReadAllCommentsAndComment() throws Exception {
        String seller = depositPaid(register("13800015021"));
        // The expected line at 561 fixes how the price type, contacts and country id given here
        // are shown. imageList is repeated once for each of the five images.
        String id = goods(seller, "title", "台灯", "desc", "护眼台灯", "goodsPrice", "12.5", "pricetype", "3",
                "contacts", "王五", "mobile", "13800015021", "email", "wang@example.com", "wechat", "wang5",
                "countryId", "3800", "imageList", "static/g1.png", "imageList", "static/g2.png", "imageList", "static/g3.png",
                "imageList", "static/g4.png", "imageList", "static/g5.png");
        String reader = register("13800015022");
        // 21 comments are more than one page of 20. The newest, 第21条, is listed first.
        for (int i = 1; i <= 21; i++) {
            post("api/goods/comment", "goodsId", id, "userId", reader, "content", "第" + i + "条");
        }
        CommodityTableDetialActivity a = open(id);
        assertEquals("€ 12.5|护眼台灯|王五|13800015021|wang@example.com|wang5|发布于英国", a.tv_price.getText() + "|" + a.tv_storeDes.getText()
                + "|" + a.tv_storeContact.getText() + "|" + a.tv_storeMobile.getText() + "|" + a.tv_storeEmail.getText()
                + "|" + a.tv_storeWechat.getText() + "|" + a.tv_leaveTime.getText());
        assertEquals(3, a.ll_imageGroup.getChildCount()); // 5 张：3 张整宽，其余 2 张在网格里
        assertEquals(2, a.gv_imageGroup.getAdapter().getCount());

        waitFor(() -> rows(a.listView) == 20);
        assertEquals("第21条", ((ListBean) a.listView.getAdapter().getItem(0)).getContent());
        // Page 2 holds only 第1条. Once it arrives the button tells the user the end has been
        // reached.
        a.listView.findViewById(R.id.btn_loading).performClick();
        waitFor(() -> rows(a.listView) == 21);
        assertEquals("已经到底部了", text(a.listView, R.id.btn_loading));

        // The call button dials the seller's mobile number. Share starts a chooser whose inner
        // intent carries the title and the share text with the goods id.
        a.tv_storeCall.performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13800015021", dial.getAction() + " " + dial.getDataString());
        a.store_share.performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("台灯|海岸商城\nhttps://www.app-host.example/weixin/html/sharescxiangqing.html?id=" + id,
                share.getStringExtra(Intent.EXTRA_SUBJECT) + "|" + share.getStringExtra(Intent.EXTRA_TEXT));

        // The login happens after the screen opened, and sending still succeeds, so the login is
        // checked when the comment is sent.
        loggedIn("13800015023", "123456");
        a.rl_storeMessage.performClick();
        assertEquals(View.VISIBLE, a.ll_storeComment.getVisibility());
        a.et_soreComment.setText("还在吗？");
        a.btn_storeSend.performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // the comments are cleared, then page 1 comes again
        waitFor(() -> rows(a.listView) > 0 && "还在吗？".equals(((ListBean) a.listView.getAdapter().getItem(0)).getContent()));
        assertEquals(20, rows(a.listView)); // 重新载入第一页
        assertEquals(View.GONE, a.ll_storeComment.getVisibility());
        // 页码也回到 1：再点查看更多，取的是第 2 页
        assertTrue(a.listView.findViewById(R.id.btn_loading).isClickable());
        a.listView.findViewById(R.id.btn_loading).performClick();
        waitFor(() -> rows(a.listView) == 22);
        assertEquals("第2条", ((ListBean) a.listView.getAdapter().getItem(20)).getContent());
    }

    /** Goods with 21 comments; the goodsId. */
    private static String commented() throws Exception {
        String id = goods(depositPaid(register("13800015025")), "title", "椅子", "goodsPrice", "9");
        String reader = register("13800015026");
        for (int i = 1; i <= 21; i++) {
            post("api/goods/comment", "goodsId", id, "userId", reader, "content", "第" + i + "条");
        }
        return id;
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        String id = commented();
        CommodityTableDetialActivity a = open(id);
        waitFor(() -> rows(a.listView) == 20);
        Button more = (Button) a.listView.findViewById(R.id.btn_loading);
        // A 500 and status 0 must both show the failure toast and put the button's text back so it
        // can be tapped again. The toast is reset so that an earlier toast cannot satisfy the
        // wait.
        for (int status : new int[]{500, 0}) { // 服务器出错，断网
            StubBackend.fail("api/goods/commentList", status);
            ShadowToast.reset();
            more.performClick();
            waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("点击查看更多...", more.getText().toString());
        }
        // The reset clears the data and the failures. Rebuilding gives the same id, and reaching
        // 21 rows shows that the failed page 2 was requested again rather than skipped.
        StubBackend.reset(); // 网络回来了：同样的商品和评论，编号也相同
        assertEquals(id, commented());
        more.performClick();
        waitFor(() -> rows(a.listView) == 21);
    }

    @Test
    public void aRecycledRowShowsItsOwnComment() {
        // Row 0's view is reused for row 1, whose content is empty, so the text must be cleared
        // rather than left showing 在吗.
        Gson gson = new Gson();
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        StoreCommentListAdapter adapter = new StoreCommentListAdapter(Arrays.asList(gson.fromJson("{content:'在吗',gmtCreated:'1'}",
                ListBean.class), gson.fromJson("{content:'',gmtCreated:'1'}", ListBean.class)), list.getContext());
        assertEquals("", text(adapter.getView(1, adapter.getView(0, null, list), list), R.id.tv_commodity_content));
    }

    @Test
    public void aCommentNeedsTextAndALogin() throws Exception {
        // An empty goodsPrice is shown as ¥0.00.
        String id = goods(depositPaid(register("13800015024")), "title", "书架", "goodsPrice", "");
        CommodityTableDetialActivity a = open(id);
        assertEquals("¥0.00", a.tv_price.getText().toString());
        a.rl_storeMessage.performClick();
        // The empty-text check comes before the login check, so the first tap reports the missing
        // text even though nobody is signed in.
        a.btn_storeSend.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        a.et_soreComment.setText("多少钱？");
        a.btn_storeSend.performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }
}
