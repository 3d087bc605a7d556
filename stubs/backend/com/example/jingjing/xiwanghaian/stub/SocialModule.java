/*
 * Part of the backend stand-in (see StubBackend): upgrade applications (前辈 applyExpert, 行家
 * applySenior; one per user, a second → 1015; a reviewer's approval is the test hook
 * StubBackend.approveUpgrade), the experts list (users who are 行家 or 前辈), follows (15002 when
 * already followed) and invitation codes (one per user).
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class SocialModule extends Module {
    /** userId → the application: its user type and its fields as sent. */
    final Map<Integer, Req> applications = new LinkedHashMap<>();
    final Map<Integer, String> applicationTypes = new HashMap<>();
    /** Follower → the users followed, in order. */
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    final Map<Integer, String> inviteCodes = new HashMap<>();

    SocialModule(State s) {
        super(s);
        on("api/user/applyExpert", q -> apply(q, "2"));
        on("api/user/applySenior", q -> apply(q, "1"));
        on("api/user/seniorList", this::seniorList);
        on("api/follow/followed", this::followed);
        on("api/follow/myFollowList", this::myFollowList);
        on("api/invite/getInviteUrl", this::inviteUrl);
    }

    /** type "2" 前辈 (applyExpert) or "1" 行家 (applySenior). */
    private Object apply(Req q, String type) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        if (applications.containsKey(u.id) || !u.userType.equals("0")) {
            return fail(1015, "不能重复申请成为行家或者前辈");
        }
        applications.put(u.id, q);
        applicationTypes.put(u.id, type);
        s.coins.taskDone(u, CoinsModule.TASK_UPGRADE);
        return ok(null, "升级申请已发出，请等待审核");
    }

    boolean approve(String userId) {
        User u = s.users.get(userId);
        Req q = u == null ? null : applications.get(u.id);
        if (q == null) {
            return false;
        }
        u.userType = applicationTypes.get(u.id);
        u.studyCountry = q.str(u.userType.equals("2") ? "studyCountry" : "countryName");
        u.school = q.str("school");
        u.field = q.str("field");
        u.introduce = q.str("remark");
        return true;
    }

    private Object seniorList(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : newest(s.users.users.values())) {
            if (!u.userType.equals("0")) {
                rows.add(map("userId", u.userId(), "nickName", u.nickName, "avatar", UploadsModule.url(u.avatar),
                        "user_type", u.userType, "introduce", u.introduce, "profession", u.profession,
                        "school", u.school, "education", u.education));
            }
        }
        return ok(map("data", page(rows, q)));
    }

    boolean following(User follower, int userId) {
        return follower != null && following(follower.id).contains(userId);
    }

    int followCount(User u) {
        return following(u.id).size();
    }

    private Set<Integer> following(int userId) {
        Set<Integer> set = follows.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            follows.put(userId, set);
        }
        return set;
    }

    /** type "1" unfollows; anything else follows. */
    private Object followed(Req q) {
        User u = user(q);
        User other = s.users.get(q.str("followUserId"));
        if (u == null || other == null) {
            return fail(10005, "用户不存在", map("message", "用户不存在"));
        }
        if (q.str("type").equals("1")) {
            return following(u.id).remove(other.id) ? ok(map("message", "已取消关注"))
                    : fail(15003, "还没有关注", map("message", "还没有关注"));
        }
        if (other == u) {
            return fail(15001, "不能关注自己", map("message", "不能关注自己"));
        }
        return following(u.id).add(other.id) ? ok(map("message", "关注成功"))
                : fail(15002, "已经关注", map("message", "已经关注"));
    }

    private Object myFollowList(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : following(u.id)) {
            User other = s.users.author(id);
            rows.add(map("userId", u.userId(), "followUserId", other.userId(), "nickName", other.nickName,
                    "userType", other.userType, "userLogo", UploadsModule.url(other.avatar)));
        }
        return ok(rows);
    }

    private Object inviteUrl(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        String code = inviteCodes.get(u.id);
        if (code == null) {
            code = Integer.toString(u.id * 10000 + new Random().nextInt(10000), 36).toUpperCase();
            inviteCodes.put(u.id, code);
        }
        s.coins.taskDone(u, CoinsModule.TASK_INVITE);
        return ok(map("inviteCode", code));
    }
}
