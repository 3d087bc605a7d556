/*
 * Part of the backend stand-in (see StubBackend): questions and answers. Asking with a reward takes
 * the reward in coins ("海岸币不足,请充值!" when short); the asker accepts one answer, whose author gets
 * the reward. Feeds (all, rewarded, mine), detail, answers, accept, delete, report, and the ranking of
 * users by accepted answers.
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class QuestionsModule extends Module {
    static final class Question {
        int id, userId, amount, addTime;
        String content;
        List<String> labels, images;
        Answer accepted;
        final List<Answer> answers = new ArrayList<>();
        final Set<Integer> reporters = new LinkedHashSet<>();
    }

    static final class Answer {
        int id, userId, addTime;
        String content;
    }

    final Map<Integer, Question> questions = new LinkedHashMap<>();
    /** Reports: userId, questionId, type. */
    final List<Map<String, Object>> reports = new ArrayList<>();

    QuestionsModule(State s) {
        super(s);
        on("api/question/add", this::add);
        on("api/question/index", q -> feed(q, false, null));
        on("api/question/reward", q -> feed(q, true, null));
        on("api/question/myList", q -> user(q) == null ? fail(10005, "用户不存在") : feed(q, false, user(q)));
        on("api/question/detail", this::detail);
        on("api/question/commentList", this::answers);
        on("api/question/comment", this::answer);
        on("api/question/accept", this::accept);
        on("api/question/delete", this::delete);
        on("api/question/report", this::report);
        on("api/question/topUser", this::topUsers);
    }

    /** SubmitQueryBean: data.message is null on success, else the refusal. */
    private Object add(Req q) {
        User u = user(q);
        String refusal = u == null ? "请先登录" : q.str("content").trim().isEmpty() ? "提问内容不能为空" : null;
        if (refusal == null && q.num("amount") > 0 && !s.coins.debit(u, q.num("amount"), "悬赏提问")) {
            refusal = "海岸币不足,请充值!";
        }
        if (refusal != null) {
            return fail(12001, refusal, map("message", refusal));
        }
        Question x = new Question();
        x.id = s.id();
        x.userId = u.id;
        x.amount = Math.max(q.num("amount"), 0);
        x.content = q.str("content");
        x.labels = q.list("labels");
        x.images = q.list("imageList");
        x.addTime = now();
        questions.put(x.id, x);
        s.coins.taskDone(u, CoinsModule.TASK_ASK);
        return ok(map("questionId", x.id));
    }

    private Map<String, Object> row(Question x) {
        List<String> images = UploadsModule.urls(x.images);
        return map("id", String.valueOf(x.id), "userId", String.valueOf(x.userId), "content", x.content,
                "commentNum", String.valueOf(x.answers.size()), "addTime", String.valueOf(x.addTime), "images", images,
                "image", images, "label", x.labels, "amount", String.valueOf(x.amount), "status", x.accepted == null ? "0" : "1");
    }

    /** Newest first: every question, the rewarded ones, or one user's. */
    private Object feed(Req q, boolean rewarded, User owner) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Question x : newest(questions.values())) {
            if ((!rewarded || x.amount > 0) && (owner == null || owner.id == x.userId)) {
                rows.add(row(x));
            }
        }
        return ok(map("list", page(rows, q)));
    }

    private Question question(Req q) {
        return questions.get(q.num("questionId"));
    }

    private Object detail(Req q) {
        Question x = question(q);
        return x == null ? fail(12002, "问题不存在") : ok(map("detailInfo", row(x)));
    }

    private Object answers(Req q) {
        Question x = question(q);
        if (x == null) {
            return fail(12002, "问题不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Answer a : x.answers) {
            User author = s.users.author(a.userId);
            rows.add(map("commentId", String.valueOf(a.id), "userId", String.valueOf(a.userId), "content", a.content,
                    "accept", a == x.accepted ? "1" : "0", "name", author.nickName, "image", UploadsModule.url(author.avatar),
                    "user_type", author.userType, "study_country", author.studyCountry, "school", author.school,
                    "field", author.field, "addTime", String.valueOf(a.addTime)));
        }
        return ok(map("list", page(rows, q)));
    }

    /** An answer; the asker gets a message. */
    private Object answer(Req q) {
        User u = user(q);
        Question x = question(q);
        if (u == null || x == null || q.str("content").trim().isEmpty()) {
            return fail(12003, u == null ? "请先登录" : x == null ? "问题不存在" : "请输入内容");
        }
        Answer a = new Answer();
        a.id = s.id();
        a.userId = u.id;
        a.content = q.str("content");
        a.addTime = now();
        x.answers.add(a);
        if (x.userId != u.id) {
            s.messages.send(x.userId, MessagesModule.QUESTION, x.id, x.content, "", u.name() + "回答了你的问题: " + a.content);
        }
        return ok(map("commentId", a.id));
    }

    /** AcceptBean: data is the text the app shows. Only the asker accepts, once; the reward goes to the answer's author. */
    private Object accept(Req q) {
        Question x = question(q);
        Answer a = null;
        for (Answer each : x == null ? Collections.<Answer>emptyList() : x.answers) {
            a = each.id == q.num("commentId") ? each : a;
        }
        String refusal = x == null || a == null ? "回答不存在" : x.userId != q.num("userId") ? "只有提问者才能采纳"
                : x.accepted != null ? "已经采纳过回答" : a.userId == x.userId ? "不能采纳自己的回答" : null;
        if (refusal != null) {
            return fail(12004, refusal, refusal);
        }
        x.accepted = a;
        User author = s.users.author(a.userId);
        if (x.amount > 0) {
            s.coins.credit(author, x.amount, "悬赏奖励");
        }
        s.coins.taskDone(author, CoinsModule.TASK_ANSWER_ACCEPTED);
        s.messages.send(a.userId, MessagesModule.QUESTION, x.id, x.content, "", "你的回答被采纳了: " + a.content);
        return ok("采纳成功");
    }

    /** The asker deletes a question; an unpaid reward comes back. */
    private Object delete(Req q) {
        Question x = question(q);
        if (x == null || x.userId != q.num("userId")) {
            return fail(12005, "只能删除自己的问题");
        }
        questions.remove(x.id);
        if (x.amount > 0 && x.accepted == null) {
            s.coins.credit(s.users.author(x.userId), x.amount, "悬赏退回");
        }
        return ok(null, "删除成功");
    }

    /** AcceptBean: data is the text the app shows. */
    private Object report(Req q) {
        Question x = question(q);
        String refusal = user(q) == null ? "请先登录" : x == null ? "问题不存在"
                : q.num("type") <= 0 ? "请选择举报原因" : !x.reporters.add(q.num("userId")) ? "您已举报过该问题" : null;
        if (refusal != null) {
            return fail(12006, refusal, refusal);
        }
        reports.add(map("userId", q.num("userId"), "questionId", x.id, "type", q.num("type"), "addTime", now()));
        return ok("举报成功");
    }

    /** Users who answered, by accepted answers, then answers. */
    private Object topUsers(Req q) {
        final Map<Integer, int[]> counts = new LinkedHashMap<>();
        for (Question x : questions.values()) {
            for (Answer a : x.answers) {
                if (!counts.containsKey(a.userId)) {
                    counts.put(a.userId, new int[2]);
                }
                counts.get(a.userId)[0]++;
                counts.get(a.userId)[1] += a == x.accepted ? 1 : 0;
            }
        }
        List<Integer> ids = new ArrayList<>(counts.keySet());
        Collections.sort(ids, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                int[] x = counts.get(a), y = counts.get(b);
                return x[1] != y[1] ? y[1] - x[1] : y[0] - x[0];
            }
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : ids) {
            User u = s.users.author(id);
            rows.add(map("userId", u.userId(), "nickName", u.nickName, "avatar", UploadsModule.url(u.avatar),
                    "user_type", u.userType, "answer", String.valueOf(counts.get(id)[0]), "adoptCount", String.valueOf(counts.get(id)[1])));
        }
        return ok(map("data", rows));
    }
}
