/*
 * Part of the backend stand-in (see StubBackend): messages. Each is made by the event it reports
 * (send(), called by the other modules: an answer to your question, a comment on your goods or
 * homestay, an application to your class …) and has a read flag (updateMessageRead).
 * Types: 1 公开课, 2 名家专栏, 3 游学, 4 问答, 5 商城 (comment), 6 留学生公寓, 7 Homestay (comment), 8 课程报名.
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class MessagesModule extends Module {
    static final int CLASS = 1, STUDY = 3, QUESTION = 4, GOODS_COMMENT = 5, HOMESTAY_COMMENT = 7, CLASS_APPLY = 8;
    static final String[] TYPE_NAMES = {"", "公开课", "名家专栏", "游学", "问答", "商城", "留学生公寓", "Homestay", "课程报名"};
    /** The comment types, listed by getMessageCommentList; the other types are notices. */
    static final List<Integer> COMMENTS = Arrays.asList(GOODS_COMMENT, HOMESTAY_COMMENT);

    /** Oldest first: messageId, userId (the addressee), type, itemId, title, logo, messageContent, addTime, isRead. */
    final List<Map<String, Object>> messages = new ArrayList<>();

    MessagesModule(State s) {
        super(s);
        on("api/message/getMessageTypeList", this::typeList);
        on("api/message/getMessageList", this::messageList);
        on("api/message/updateMessageRead", this::updateRead);
        on("api/message/getMessageCommentList", this::commentList);
    }

    /** A new unread message to a user about an item (a question, goods, class … id). */
    void send(int userId, int type, int itemId, String title, String logo, String content) {
        messages.add(map("messageId", s.id(), "userId", userId, "type", type, "itemId", itemId, "title", title,
                "logo", UploadsModule.url(logo), "messageContent", content, "addTime", now(), "isRead", 0));
    }

    private List<Map<String, Object>> of(Req q, List<Integer> types, boolean in) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : newest(messages)) {
            if (q.str("userId").equals(str(m.get("userId"))) && types.contains(m.get("type")) == in) {
                rows.add(m);
            }
        }
        return rows;
    }

    /** One row a type that has messages, with its newest message; tabId "1" the notices, any other the comments. */
    private Object typeList(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Map<String, Object> m : of(q, COMMENTS, !q.str("tabId").equals("1"))) {
            Integer type = (Integer) m.get("type");
            if (!seen.contains(type)) {
                seen.add(type);
                rows.add(map("typeId", type, "typeName", TYPE_NAMES[type], "lastMessageInfo", m));
            }
        }
        return ok(rows);
    }

    private Object messageList(Req q) {
        return ok(page(of(q, Arrays.asList(q.num("typeId")), true), q));
    }

    private Object commentList(Req q) {
        return ok(page(of(q, COMMENTS, true), q));
    }

    /** messageIds: one id or several, comma-separated; only the user's own messages change. */
    private Object updateRead(Req q) {
        List<String> ids = Arrays.asList(q.str("messageIds").split(","));
        int changed = 0;
        for (Map<String, Object> m : messages) {
            if (ids.contains(str(m.get("messageId"))) && q.str("userId").equals(str(m.get("userId")))) {
                m.put("isRead", 1);
                changed++;
            }
        }
        return changed == 0 ? fail(10012, "消息不存在") : ok("已读");
    }
}
