/*
 * Part of the backend stand-in (see StubBackend): guides (攻略). Feed, my guides, detail, comments,
 * praise (once a user), publish and delete; the rows say whether the viewer follows the author and
 * has praised the guide.
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GuidesModule extends Module {
    static final class Guide {
        int id, userId, addTime;
        String content;
        List<String> images;
        final Set<Integer> praises = new LinkedHashSet<>();
        /** userId, content, addTime. */
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    final Map<Integer, Guide> guides = new LinkedHashMap<>();

    GuidesModule(State s) {
        super(s);
        on("api/guide/add", this::add);
        on("api/guide/index", q -> list(q, null));
        on("api/guide/myguide", q -> user(q) == null ? fail(10005, "用户不存在") : list(q, user(q)));
        on("api/guide/detail", this::detail);
        on("api/guide/commentList", this::comments);
        on("api/guide/comment", this::comment);
        on("api/guide/praise", this::praise);
        on("api/guide/delete", this::delete);
    }

    private Object add(Req q) {
        User u = user(q);
        if (u == null || q.str("content").trim().isEmpty()) {
            return fail(14001, u == null ? "请先登录" : "攻略内容不能为空");
        }
        Guide g = new Guide();
        g.id = s.id();
        g.userId = u.id;
        g.content = q.str("content");
        g.images = q.list("imageList");
        g.addTime = now();
        guides.put(g.id, g);
        return ok(map("guideId", g.id));
    }

    /** A guide as the feed, my guides and the detail show it, seen by viewer (may be null). */
    private Map<String, Object> row(Guide g, User viewer) {
        User author = s.users.author(g.userId);
        return map("guideId", String.valueOf(g.id), "userId", author.userId(), "content", g.content, "nick", author.nickName,
                "userAvatar", UploadsModule.url(author.avatar), "user_type", author.userType,
                "study_country", author.studyCountry, "school", author.school, "field", author.field,
                "commentNum", String.valueOf(g.comments.size()), "praise_num", String.valueOf(g.praises.size()),
                "praisenum", String.valueOf(g.praises.size()), "isPraise", viewer != null && g.praises.contains(viewer.id),
                "isFollow", s.social.following(viewer, g.userId), "addTime", String.valueOf(g.addTime), "imagelist", UploadsModule.urls(g.images));
    }

    /** Newest first: every guide (seen by the userId sent, if any), or the owner's. */
    private Object list(Req q, User owner) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Guide g : newest(guides.values())) {
            if (owner == null || owner.id == g.userId) {
                rows.add(row(g, user(q)));
            }
        }
        return ok(map("list", page(rows, q)));
    }

    private Guide guide(Req q) {
        return guides.get(q.num("guideId"));
    }

    private Object detail(Req q) {
        Guide g = guide(q);
        return g == null ? fail(14002, "攻略不存在") : ok(map("detail", row(g, user(q))));
    }

    private Object comments(Req q) {
        Guide g = guide(q);
        if (g == null) {
            return fail(14002, "攻略不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : g.comments) {
            User author = s.users.author((Integer) c.get("userId"));
            rows.add(map("content", c.get("content"), "nickName", author.nickName, "userLogo", UploadsModule.url(author.avatar),
                    "user_type", author.userType, "studyCountry", author.studyCountry, "school", author.school,
                    "field", author.field, "addTime", String.valueOf(c.get("addTime"))));
        }
        return ok(map("commentList", page(rows, q)));
    }

    private Object comment(Req q) {
        User u = user(q);
        Guide g = guide(q);
        if (u == null || g == null || q.str("content").trim().isEmpty()) {
            return fail(14003, u == null ? "请先登录" : g == null ? "攻略不存在" : "请输入内容");
        }
        g.comments.add(map("userId", u.id, "content", q.str("content"), "addTime", now()));
        return ok(null, "评论成功");
    }

    /** CollectBean: data.message. Once a user. */
    private Object praise(Req q) {
        User u = user(q);
        Guide g = guide(q);
        if (u == null || g == null) {
            return fail(14004, "点赞失败", map("message", "点赞失败"));
        }
        if (!g.praises.add(u.id)) {
            return fail(14005, "已赞过", map("message", "已赞过"));
        }
        return ok(map("message", "点赞成功", "praise_num", String.valueOf(g.praises.size())));
    }

    /** RouteDtleteBean: data is the text the app shows. */
    private Object delete(Req q) {
        Guide g = guide(q);
        if (g == null || g.userId != q.num("userId")) {
            return fail(14006, "只能删除自己的攻略", "只能删除自己的攻略");
        }
        guides.remove(g.id);
        return ok("删除成功");
    }
}
