/*
 * Part of the backend stand-in (see StubBackend): accounts — register, login, verification codes,
 * passwords, phone binding, WeChat/QQ sign-in, log-off, feedback, the push registration id. The
 * password is the MD5 the app sends; no SMS gateway here, so a code is answered to the app (and kept
 * for tests: StubBackend.lastCode). Registering, resetting a forgotten password and binding a phone
 * take the number's last code ("validateCode").
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class UsersModule extends Module {
    final Map<String, User> users = new LinkedHashMap<>();
    /** Phone number → the last code made for it. */
    final Map<String, String> codes = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Random random = new Random();

    UsersModule(State s) {
        super(s);
        on("api/user/register", this::register);
        on("api/user/sendCode", this::sendCode);
        on("api/user/sendinviteCode", this::sendCode);
        on("api/user/login", this::login);
        on("api/user/Forgotpassword", this::forgotPassword);
        on("api/user/resetPassword", this::resetPassword);
        on("api/user/bindMobile", this::bindMobile);
        on("api/user/loginAndRegister", q -> social(q, false));
        on("api/user/qqloginAndRegister", q -> social(q, true));
        on("api/user/logout", this::logout);
        on("api/feedback", this::feedback);
        on("api/user/uploadRegId", this::uploadRegId);
    }

    User get(String userId) {
        return users.get(userId);
    }

    /** The user with this id, or a blank one when the account is gone (for showing old content). */
    User author(int userId) {
        User u = users.get(String.valueOf(userId));
        return u != null ? u : new User(userId);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (!mobile.isEmpty() && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private User create() {
        User u = new User(s.id());
        users.put(u.userId(), u);
        return u;
    }

    private Object register(Req q) {
        if (q.str("user").isEmpty() || q.str("password").isEmpty()) {
            return fail(10001, "手机号和密码不能为空");
        }
        if (byMobile(q.str("user")) != null) {
            return fail(10002, "该手机号已经注册");
        }
        if (!q.str("validateCode").equals(codes.get(q.str("user")))) {
            return fail(10006, "验证码错误");
        }
        User u = create();
        u.mobile = q.str("user");
        u.password = q.str("password");
        return ok(map("userId", u.userId()));
    }

    private Object sendCode(Req q) {
        if (q.str("user").isEmpty()) {
            return fail(10001, "手机号不能为空");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(q.str("user"), code);
        return ok(map("code", code));
    }

    private Object login(Req q) {
        User u = byMobile(q.str("user"));
        if (u == null) {
            return fail(10003, "该手机号未注册");
        }
        if (!u.password.equals(q.str("password"))) {
            return fail(10004, "密码错误");
        }
        return ok(map("userId", u.userId()));
    }

    private Object forgotPassword(Req q) {
        User u = byMobile(q.str("user"));
        if (u == null || q.str("password").isEmpty()) {
            return fail(10003, "该手机号未注册", "该手机号未注册");
        }
        if (!q.str("validateCode").equals(codes.get(q.str("user")))) {
            return fail(10006, "验证码错误", "验证码错误");
        }
        u.password = q.str("password");
        return ok("密码设置成功");
    }

    private Object resetPassword(Req q) {
        User u = byMobile(q.str("user"));
        if (u == null) {
            return fail(10003, "该手机号未注册");
        }
        if (!u.password.equals(q.str("password"))) {
            return fail(10011, "旧密码验证不正确");
        }
        u.password = q.str("newPassword");
        return ok(null);
    }

    private Object bindMobile(Req q) {
        User u = user(q);
        String mobile = q.str("mobile");
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        if (mobile.isEmpty() || !q.str("validateCode").equals(codes.get(mobile))) {
            return fail(10006, "验证码错误");
        }
        User other = byMobile(mobile);
        if (other != null && other != u) {
            return fail(10002, "该手机号已经注册");
        }
        u.mobile = mobile;
        u.password = q.str("password");
        return ok(null);
    }

    /** WeChat (openid …, headimgurl) or QQ (openid …, figureurl_qq_2) sign-in: the user of that openid, made on first sign-in. */
    private Object social(Req q, boolean qq) {
        String openid = q.str("openid");
        if (openid.isEmpty()) {
            return fail(10007, "授权失败");
        }
        User u = null;
        for (User each : users.values()) {
            if (openid.equals(qq ? each.qqOpenid : each.wxOpenid)) {
                u = each;
            }
        }
        if (u == null) {
            u = create();
            if (qq) {
                u.qqOpenid = openid;
            } else {
                u.wxOpenid = openid;
            }
            u.nickName = q.str("nickname");
            u.avatar = q.str(qq ? "figureurl_qq_2" : "headimgurl");
            u.sex = q.num("sex") == 1 || q.num("sex") == 2 ? q.str("sex") : "0";
            u.area = (q.str("country") + " " + q.str("province") + " " + q.str("city")).trim();
        }
        return ok(map("userId", u.userId(), "isBindMobile", u.mobile.isEmpty() ? 0 : 1));
    }

    private Object logout(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        if (!u.password.equals(q.str("password"))) {
            return fail(10004, "密码错误");
        }
        users.remove(u.userId());
        return ok(null);
    }

    private Object feedback(Req q) {
        if (q.str("feedback").trim().isEmpty()) {
            return fail(10008, "反馈内容不能为空");
        }
        feedback.add(map("userId", q.str("userId"), "feedback", q.str("feedback"), "addTime", now()));
        return ok(null, "感谢您的反馈");
    }

    private Object uploadRegId(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        u.regId = q.str("regId");
        u.deviceId = q.str("deviceId");
        return ok(null);
    }
}
