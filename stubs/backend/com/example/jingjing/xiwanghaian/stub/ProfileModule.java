/*
 * Part of the backend stand-in (see StubBackend): the user's profile — userInfo (with follow and
 * collect counts), the profile items, nickname, avatar and gallery. A profile with every item filled
 * makes the "完善资料" task drawable.
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProfileModule extends Module {
    ProfileModule(State s) {
        super(s);
        on("api/user/userInfo", this::userInfo);
        on("api/user/updateItem", this::updateItem);
        on("api/user/updateNick", this::updateNick);
        on("api/user/uploadAvatar", this::uploadAvatar);
        on("api/user/myGallery", this::myGallery);
        on("api/user/uploadGallery", this::uploadGallery);
    }

    /** The profile as UserDetialBean.UserInfoBean reads it. */
    Map<String, Object> info(User u) {
        return map("userId", u.userId(), "mobile", u.mobile, "avatar", UploadsModule.url(u.avatar), "nickName", u.nickName,
                "sex", u.sex, "user_type", u.userType, "user_area", u.area, "user_school", u.userSchool,
                "user_country", u.userCountry, "education", u.education, "profession", u.profession,
                "leave_time", u.leaveTime, "school", u.school, "study_country", u.studyCountry, "field", u.field,
                "followNum", s.social.followCount(u), "collectNum", String.valueOf(s.classes.collectCount(u)));
    }

    private Object userInfo(Req q) {
        User u = user(q);
        return u == null ? fail(10005, "用户不存在") : ok(map("userInfo", info(u)));
    }

    /** userId plus one item; its field name says which (sex, usercountry, leavetime, userarea, school, profession, education). */
    private Object updateItem(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        if (q.has("sex")) {
            u.sex = q.str("sex");
        } else if (q.has("usercountry")) {
            u.userCountry = q.str("usercountry");
        } else if (q.has("leavetime")) {
            u.leaveTime = q.str("leavetime");
        } else if (q.has("userarea")) {
            u.area = q.str("userarea");
        } else if (q.has("school")) {
            u.userSchool = q.str("school");
        } else if (q.has("profession")) {
            u.profession = q.str("profession");
        } else if (q.has("education")) {
            u.education = q.str("education");
        } else {
            return fail(10009, "没有要修改的资料");
        }
        profileUpdated(u);
        return ok("设置成功");
    }

    private Object updateNick(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        if (q.str("nick").trim().isEmpty()) {
            return fail(10010, "昵称不能为空");
        }
        u.nickName = q.str("nick").trim();
        profileUpdated(u);
        return ok("设置成功");
    }

    private void profileUpdated(User u) {
        if (!u.nickName.isEmpty() && !u.sex.equals("0") && !u.area.isEmpty() && !u.userSchool.isEmpty()
                && !u.userCountry.isEmpty() && !u.education.isEmpty() && !u.profession.isEmpty() && !u.leaveTime.isEmpty()) {
            s.coins.taskDone(u, CoinsModule.TASK_PROFILE);
        }
    }

    private Object uploadAvatar(Req q) {
        User u = user(q);
        String path = u == null ? null : s.uploads.store(q.str("avatar"));
        if (path == null) {
            return fail(11001, "头像上传失败");
        }
        u.avatar = path;
        return ok(map("avatar", UploadsModule.url(path)));
    }

    private Object myGallery(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        List<Map<String, Object>> images = new ArrayList<>();
        for (String path : u.gallery) {
            images.add(map("image", UploadsModule.url(path)));
        }
        return ok(images);
    }

    /** gallery: an image's Base64, or the filePath of one already sent to api/image/upload. */
    private Object uploadGallery(Req q) {
        User u = user(q);
        String gallery = q.str("gallery");
        String path = s.uploads.file(gallery) != null ? gallery : s.uploads.store(gallery);
        if (u == null || path == null) {
            return fail(11001, "图片上传失败");
        }
        u.gallery.add(path);
        return ok(map("image", UploadsModule.url(path)));
    }
}
