/*
 * Part of the backend stand-in (see StubBackend): the store (二手商城). Publishing needs the paid
 * deposit (20088 until then); the list by category, the search by words, price sort and region
 * filters, detail, and comments — the comment endpoints also serve homestays (type "2"), and a
 * comment sends the owner a message.
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GoodsModule extends Module {
    /** A goods' fields as published (title, desc, imageList, goodsPrice, pricetype, categoryId, countryId …) plus goodsId, userId, addTime. */
    final Map<Integer, Req> goods = new LinkedHashMap<>();
    /** goodsId → its comments: userId, content, gmtCreated. */
    final Map<Integer, List<Map<String, Object>>> comments = new LinkedHashMap<>();

    GoodsModule(State s) {
        super(s);
        on("api/goods/add", this::add);
        on("api/goods/index", this::list);
        on("api/goods/search", this::list);
        on("api/goods/detail", this::detail);
        on("api/goods/commentList", this::comments);
        on("api/goods/comment", this::comment);
    }

    private Object add(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        if (!u.depositPaid) {
            return fail(20088, "请先缴纳保证金", map("coin_num", String.valueOf(u.coins)));
        }
        if (q.str("title").trim().isEmpty()) {
            return fail(20089, "请填写商品标题", map("coin_num", String.valueOf(u.coins)));
        }
        int id = s.id();
        q.add("goodsId", String.valueOf(id));
        q.add("addTime", String.valueOf(now()));
        goods.put(id, q);
        comments.put(id, new ArrayList<Map<String, Object>>());
        return ok(map("goodsId", String.valueOf(id)));
    }

    private Map<String, Object> row(Req g) {
        List<String> images = UploadsModule.urls(g.list("imageList"));
        return map("goodsId", g.str("goodsId"), "title", g.str("title"), "imgUrl", images.isEmpty() ? "" : images.get(0),
                "imgList", images, "goodsPrice", g.str("goodsPrice"), "pricetype", g.str("pricetype"),
                "categoryId", g.str("categoryId"), "countryName", s.home.regionName(g.str("countryId")),
                "provinceName", s.home.regionName(g.str("provinceId")), "cityName", s.home.regionName(g.str("cityId")),
                "addTime", g.str("addTime"));
    }

    /** index (by categoryId) and search (by keyWords, any of the words in the title or description); both filter by region and sort by sortKey goodsPrice (sortType "1" high to low, "0" low to high); newest first otherwise (no sortType: the app's 综合). */
    private Object list(Req q) {
        List<Req> found = new ArrayList<>();
        for (Req g : newest(goods.values())) {
            if (matches(g, q)) {
                found.add(g);
            }
        }
        if (q.str("sortKey").equals("goodsPrice") && !q.str("sortType").isEmpty()) {
            final boolean down = q.str("sortType").equals("1");
            Collections.sort(found, new Comparator<Req>() {
                @Override
                public int compare(Req a, Req b) {
                    int order = Double.compare(number(a.str("goodsPrice")), number(b.str("goodsPrice")));
                    return down ? -order : order;
                }
            });
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Req g : found) {
            rows.add(row(g));
        }
        return ok(page(rows, q));
    }

    private static boolean matches(Req g, Req q) {
        for (String key : new String[]{"categoryId", "countryId", "provinceId", "cityId"}) {
            if (!q.str(key).isEmpty() && !q.str(key).equals(g.str(key))) {
                return false;
            }
        }
        if (q.str("keyWords").trim().isEmpty()) {
            return true;
        }
        for (String word : q.str("keyWords").trim().split("\\s+")) {
            if (g.str("title").contains(word) || g.str("desc").contains(word)) {
                return true;
            }
        }
        return false;
    }

    private Object detail(Req q) {
        Req g = goods.get(q.num("goodsId"));
        if (g == null) {
            return fail(20090, "商品不存在");
        }
        User owner = s.users.author(Integer.parseInt(g.str("userId")));
        Map<String, Object> info = row(g);
        info.putAll(map("desc", g.str("desc"), "contacts", g.str("contacts"), "mobile", g.str("mobile"), "email", g.str("email"),
                "wechat", g.str("wechat"), "address", g.str("address"), "userId", owner.userId(), "nickName", owner.nickName,
                "userLogo", UploadsModule.url(owner.avatar), "user_type", owner.userType));
        return ok(map("info", info));
    }

    /** The comments of goods, or of a homestay with type "2". */
    private List<Map<String, Object>> commentsOf(Req q) {
        return q.str("type").equals("2") ? s.homestays.comments.get(q.num("goodsId")) : comments.get(q.num("goodsId"));
    }

    private Object comments(Req q) {
        List<Map<String, Object>> all = commentsOf(q);
        if (all == null) {
            return fail(20090, "商品不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : newest(all)) {
            User author = s.users.author((Integer) c.get("userId"));
            rows.add(map("content", c.get("content"), "nickName", author.nickName, "userLogo", UploadsModule.url(author.avatar),
                    "gmtCreated", String.valueOf(c.get("gmtCreated"))));
        }
        return ok(map("list", page(rows, q)));
    }

    /** A comment; the owner of the goods (type 5 message) or homestay (type 7) is told. */
    private Object comment(Req q) {
        User u = user(q);
        List<Map<String, Object>> all = commentsOf(q);
        if (u == null || all == null || q.str("content").trim().isEmpty()) {
            return fail(20091, u == null ? "请先登录" : all == null ? "商品不存在" : "请输入评论内容");
        }
        all.add(map("userId", u.id, "content", q.str("content"), "gmtCreated", now()));
        int id = q.num("goodsId");
        boolean homestay = q.str("type").equals("2");
        HomestaysModule.House h = s.homestays.houses.get(id);
        Req g = goods.get(id);
        int owner = homestay ? h.userId : Integer.parseInt(g.str("userId"));
        List<String> images = homestay ? h.images : g.list("imageList");
        if (owner != u.id) {
            s.messages.send(owner, homestay ? MessagesModule.HOMESTAY_COMMENT : MessagesModule.GOODS_COMMENT, id,
                    homestay ? h.title : g.str("title"), images.isEmpty() ? "" : images.get(0), u.name() + ": " + q.str("content"));
        }
        return ok(null, "评论成功");
    }
}
