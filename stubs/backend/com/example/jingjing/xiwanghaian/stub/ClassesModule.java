/*
 * Part of the backend stand-in (see StubBackend): open classes (公开课, api/lesson/*). Publishing needs
 * the paid deposit (18020 until then); applying pays the fee in coins to the teacher (20050 when short)
 * and joins the class's chat group; cancelling (until 30 minutes before the start) pays it back.
 * Collections, my applied / published classes, the group's users.
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ClassesModule extends Module {
    static final class Lesson {
        int id, userId, startTime, entryFee, maxNum, duration, labelType;
        String title, desc, logoImg;
        /** userId → the time they applied. */
        final Map<Integer, Integer> applicants = new LinkedHashMap<>();

        String groupId() {
            return "lesson" + id;
        }
    }

    final Map<Integer, Lesson> lessons = new LinkedHashMap<>();
    /** userId → lessonId → the time it was collected. */
    final Map<Integer, Map<Integer, Integer>> collections = new LinkedHashMap<>();

    ClassesModule(State s) {
        super(s);
        on("api/lesson/add", this::add);
        on("api/lesson/index", this::list);
        on("api/lesson/lessonshow", this::list);
        on("api/lesson/detail", this::detail);
        on("api/lesson/apply", this::apply);
        on("api/lesson/cancelApply", this::cancel);
        on("api/lesson/collect", this::collect);
        on("api/lesson/collection", this::collection);
        on("api/lesson/myApplyLessonList", q -> mine(q, true));
        on("api/lesson/myPublicLessonList", q -> mine(q, false));
        on("api/lesson/getGroupUserList", this::groupUsers);
    }

    private Object add(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        if (!u.depositPaid) {
            return fail(18020, "请先缴纳保证金", map("coin_num", String.valueOf(u.coins)));
        }
        if (q.str("title").trim().isEmpty() || q.num("startTime") <= 0 || q.num("maxNum") <= 0) {
            return fail(18021, "信息不完全", map("coin_num", String.valueOf(u.coins)));
        }
        Lesson l = new Lesson();
        l.id = s.id();
        l.userId = u.id;
        l.title = q.str("title");
        l.desc = q.str("desc");
        l.logoImg = q.str("logoImg");
        l.startTime = q.num("startTime");
        l.entryFee = Math.max(q.num("entryFee"), 0);
        l.maxNum = q.num("maxNum");
        l.duration = q.num("duration");
        l.labelType = q.num("labelType");
        lessons.put(l.id, l);
        s.coins.taskDone(u, CoinsModule.TASK_OPEN_CLASS);
        for (Map.Entry<Integer, Set<Integer>> f : s.social.follows.entrySet()) {
            if (f.getValue().contains(u.id)) {
                s.messages.send(f.getKey(), MessagesModule.CLASS, l.id, l.title, l.logoImg, u.name() + "开了新课: " + l.title);
            }
        }
        return ok(map("lessonId", l.id, "coin_num", String.valueOf(u.coins)));
    }

    int collectCount(User u) {
        return collected(u.id).size();
    }

    private Map<Integer, Integer> collected(int userId) {
        if (!collections.containsKey(userId)) {
            collections.put(userId, new LinkedHashMap<Integer, Integer>());
        }
        return collections.get(userId);
    }

    /** 0 before the start, 1 while it runs (duration in minutes), 2 ended. */
    private static int status(Lesson l) {
        return now() < l.startTime ? 0 : now() < l.startTime + l.duration * 60 ? 1 : 2;
    }

    private Map<String, Object> row(Lesson l, User viewer) {
        User author = s.users.author(l.userId);
        return map("lessonId", String.valueOf(l.id), "id", String.valueOf(l.id), "userId", author.userId(), "title", l.title,
                "logoImg", UploadsModule.url(l.logoImg), "nickName", author.nickName, "userLogo", UploadsModule.url(author.avatar),
                "user_type", author.userType, "userType", author.userType, "study_country", author.studyCountry,
                "school", author.school, "field", author.field, "applyNum", String.valueOf(l.applicants.size()),
                "entryFee", String.valueOf(l.entryFee), "startTime", String.valueOf(l.startTime), "labelType", String.valueOf(l.labelType),
                "collected", viewer != null && collected(viewer.id).containsKey(l.id), "isFollow", s.social.following(viewer, l.userId));
    }

    /** Newest first, of one label (labelType 1–4) when sent; lessonshow is the same list. */
    private Object list(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Lesson l : newest(lessons.values())) {
            if (q.num("labelType") <= 0 || l.labelType == q.num("labelType")) {
                rows.add(row(l, user(q)));
            }
        }
        return ok(page(rows, q));
    }

    private Lesson lesson(Req q) {
        return lessons.get(q.num("lessonId"));
    }

    /** The chat account of a member of a class's group. */
    private static Map<String, Object> imUser(User u) {
        return map("imUser", "ha" + u.id, "imPasswd", CoinsModule.md5("im" + u.id).substring(0, 12));
    }

    private Object detail(Req q) {
        Lesson l = lesson(q);
        if (l == null) {
            return fail(18010, "课程不存在");
        }
        User viewer = user(q);
        User author = s.users.author(l.userId);
        List<Map<String, Object>> applyList = new ArrayList<>();
        for (Map.Entry<Integer, Integer> a : l.applicants.entrySet()) {
            User each = s.users.author(a.getKey());
            applyList.add(map("userId", each.userId(), "nickName", each.nickName, "userLogo", UploadsModule.url(each.avatar),
                    "applyTime", String.valueOf(a.getValue())));
        }
        boolean member = viewer != null && (viewer.id == l.userId || l.applicants.containsKey(viewer.id));
        Map<String, Object> info = row(l, viewer);
        info.putAll(map("desc", l.desc, "duration", String.valueOf(l.duration), "maxNum", String.valueOf(l.maxNum),
                "groupId", l.groupId(), "lessonStatus", status(l), "isApplied", viewer != null && l.applicants.containsKey(viewer.id) ? 1 : 0));
        return ok(map("userInfo", map("userId", author.userId(), "nickName", author.nickName, "userLogo", UploadsModule.url(author.avatar),
                "userType", author.userType, "study_country", author.studyCountry, "school", author.school, "field", author.field),
                "lessonInfo", info, "applyList", applyList, "imUser", member ? imUser(viewer) : null));
    }

    private Object apply(Req q) {
        User u = user(q);
        Lesson l = lesson(q);
        if (u == null || l == null) {
            return fail(18010, "课程不存在");
        }
        if (l.userId == u.id || l.applicants.containsKey(u.id)) {
            return fail(20051, l.userId == u.id ? "不能报名自己的课程" : "您已报名该课程");
        }
        if (status(l) == 2 || l.applicants.size() >= l.maxNum) {
            return fail(20052, status(l) == 2 ? "课程已结束" : "报名人数已满");
        }
        if (!s.coins.debit(u, l.entryFee, "报名公开课")) {
            return fail(20050, "海岸币不足，请充值");
        }
        s.coins.credit(s.users.author(l.userId), l.entryFee, "公开课报名费");
        l.applicants.put(u.id, now());
        s.coins.taskDone(u, CoinsModule.TASK_HEAR_CLASS);
        s.messages.send(l.userId, MessagesModule.CLASS_APPLY, l.id, l.title, l.logoImg, u.name() + "报名了你的课程: " + l.title);
        return ok(map("imUser", imUser(u).get("imUser")));
    }

    /** ApplyBean: data is a text. The fee comes back. */
    private Object cancel(Req q) {
        User u = user(q);
        Lesson l = lesson(q);
        if (u == null || l == null || !l.applicants.containsKey(u.id)) {
            return fail(20055, "没有报名该课程", "没有报名该课程");
        }
        if (now() > l.startTime - 30 * 60) {
            return fail(20056, "开课前30分钟内不能取消报名", "开课前30分钟内不能取消报名");
        }
        User teacher = s.users.author(l.userId);
        s.coins.credit(teacher, -l.entryFee, "公开课退款");
        s.coins.credit(u, l.entryFee, "取消报名退款");
        l.applicants.remove(u.id);
        return ok("取消报名成功");
    }

    /** CollectBean: data.message. type "1" un-collects, anything else collects. */
    private Object collect(Req q) {
        User u = user(q);
        Lesson l = lesson(q);
        if (u == null || l == null) {
            return fail(18010, "课程不存在", map("message", "课程不存在"));
        }
        Map<Integer, Integer> mine = collected(u.id);
        if (q.str("type").equals("1")) {
            return mine.remove(l.id) != null ? ok(map("message", "已取消收藏")) : fail(18012, "没有收藏该课程", map("message", "没有收藏该课程"));
        }
        if (mine.containsKey(l.id)) {
            return fail(18011, "已经收藏", map("message", "已经收藏"));
        }
        mine.put(l.id, now());
        return ok(map("message", "收藏成功"));
    }

    private Object collection(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> c : newest(collected(u.id).entrySet())) {
            Lesson l = lessons.get(c.getKey());
            if (l != null) {
                User author = s.users.author(l.userId);
                rows.add(map("id", String.valueOf(l.id), "title", l.title, "logo_img", UploadsModule.url(l.logoImg),
                        "user_log", UploadsModule.url(author.avatar), "nick_name", author.nickName, "user_type", author.userType,
                        "add_time", String.valueOf(c.getValue())));
            }
        }
        return ok(page(rows, q));
    }

    /** The classes the user applied to, or published; newest first. */
    private Object mine(Req q, boolean applied) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Lesson l : newest(lessons.values())) {
            if (applied ? l.applicants.containsKey(u.id) : l.userId == u.id) {
                rows.add(row(l, u));
            }
        }
        return ok(rows);
    }

    /** The teacher and the applicants of the class whose group this is. */
    private Object groupUsers(Req q) {
        for (Lesson l : lessons.values()) {
            if (l.groupId().equals(q.str("groupId"))) {
                List<Map<String, Object>> rows = new ArrayList<>();
                List<Integer> ids = new ArrayList<>(l.applicants.keySet());
                ids.add(0, l.userId);
                for (int id : ids) {
                    User each = s.users.author(id);
                    rows.add(map("userId", each.userId(), "nickName", each.nickName, "userLogo", UploadsModule.url(each.avatar),
                            "userType", each.userType, "imUser", "ha" + id));
                }
                return ok(rows);
            }
        }
        return fail(18013, "群组不存在");
    }
}
