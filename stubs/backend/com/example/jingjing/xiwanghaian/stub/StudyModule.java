/*
 * Part of the backend stand-in (see StubBackend): study tours (seeded with their prices). Applying pays
 * the price in coins ("海岸币不足,报名失败" when short); a bargain application makes a share code (a
 * second one → 3001 with the first), to which the user binds a contact.
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class StudyModule extends Module {
    /** Tour id → the ids of the users who applied. */
    final Map<String, List<Integer>> applicants = new LinkedHashMap<>();
    /** Bargain applications: applyId, userId, studyId, urlCode, and once bound userName, mobile. */
    final List<Map<String, Object>> bargains = new ArrayList<>();

    StudyModule(State s) {
        super(s);
        on("api/study/index", this::tours);
        on("api/study/pay", this::price);
        on("api/study/apply", this::apply);
        on("api/study/applyBargaining", this::bargain);
        on("api/study/bindBargainingInfo", this::bind);
        on("travelh5/index.html", q -> html(tour(q.str("id")), "subHeading", "price"));
    }

    private Map<String, Object> tour(String id) {
        return byId(s.seed.get("studyTours"), id);
    }

    private List<Integer> applicants(String id) {
        if (!applicants.containsKey(id)) {
            applicants.put(id, new ArrayList<Integer>());
        }
        return applicants.get(id);
    }

    private Object tours(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : s.seed.get("studyTours")) {
            Map<String, Object> row = new LinkedHashMap<>(t);
            row.put("id", str(t.get("id")));
            row.put("applyNum", ((Number) t.get("applyNum")).intValue() + applicants(str(t.get("id"))).size());
            rows.add(row);
        }
        return ok(page(rows, q));
    }

    private Object price(Req q) {
        Map<String, Object> t = tour(q.str("studyId"));
        return t == null ? fail(17001, "游学不存在") : ok(map("price", t.get("price"), "studyLog", t.get("studyLog"), "subHeading", t.get("subHeading")));
    }

    /** ApplyBean: data is the text the app shows. */
    private Object apply(Req q) {
        User u = user(q);
        Map<String, Object> t = tour(q.str("studyId"));
        String refusal = u == null ? "请先登录" : t == null ? "游学不存在"
                : q.str("name").isEmpty() || q.str("phone").isEmpty() ? "请填写姓名和手机号"
                : applicants(q.str("studyId")).contains(u.id) ? "您已报名该游学" : null;
        if (refusal == null && !s.coins.debit(u, Integer.parseInt(str(t.get("price"))), "游学报名")) {
            refusal = "海岸币不足,报名失败";
        }
        if (refusal != null) {
            return fail(17002, refusal, refusal);
        }
        applicants(q.str("studyId")).add(u.id);
        s.messages.send(u.id, MessagesModule.STUDY, Integer.parseInt(q.str("studyId")), str(t.get("title")),
                str(t.get("imgUrl")), "您已成功报名" + t.get("title"));
        return ok("报名成功");
    }

    private Map<String, Object> bargainOf(User u, String studyId) {
        for (Map<String, Object> b : bargains) {
            if (b.get("userId").equals(u.id) && b.get("studyId").equals(studyId)) {
                return b;
            }
        }
        return null;
    }

    private Object bargain(Req q) {
        User u = user(q);
        if (u == null || tour(q.str("studyId")) == null) {
            return fail(17003, "砍价申请失败");
        }
        Map<String, Object> b = bargainOf(u, q.str("studyId"));
        if (b != null) {
            return fail(3001, "您已申请过砍价", map("applyId", b.get("applyId"), "urlCode", b.get("urlCode")));
        }
        b = map("applyId", s.id(), "userId", u.id, "studyId", q.str("studyId"), "urlCode", UUID.randomUUID().toString().substring(0, 8));
        bargains.add(b);
        s.coins.taskDone(u, CoinsModule.TASK_SHARE);
        return ok(map("applyId", b.get("applyId"), "urlCode", b.get("urlCode")));
    }

    private Object bind(Req q) {
        User u = user(q);
        Map<String, Object> b = u == null ? null : bargainOf(u, q.str("studyId"));
        if (b == null || !str(b.get("applyId")).equals(q.str("applyId"))) {
            return fail(17004, "砍价申请不存在");
        }
        b.put("userName", q.str("userName"));
        b.put("mobile", q.str("mobile"));
        return ok(null);
    }
}
