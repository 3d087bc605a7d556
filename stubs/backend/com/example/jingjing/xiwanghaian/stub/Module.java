/*
 * Part of the backend stand-in (see StubBackend): what every module shares — its routes, the answer
 * shapes the app's beans read ({status, code, message, data}) and small helpers.
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Module {
    /** Rows a page, for every paged list. */
    static final int PAGE = 20;

    final State s;

    Module(State s) {
        this.s = s;
    }

    void on(String path, Endpoint endpoint) {
        s.routes.put(path, endpoint);
    }

    /** Success: status 1 with the data the caller's bean reads. */
    static Map<String, Object> ok(Object data) {
        return ok(data, "成功");
    }

    static Map<String, Object> ok(Object data, String message) {
        return map("status", 1, "code", 200, "message", message, "data", data);
    }

    /** Refusal: status 0 with the code and message the caller checks (and data where it reads some). */
    static Map<String, Object> fail(int code, String message, Object data) {
        return map("status", 0, "code", code, "message", message, "data", data);
    }

    static Map<String, Object> fail(int code, String message) {
        return fail(code, message, null);
    }

    /** A JSON object from name, value pairs (null values are left out of the JSON). */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /** Page {@code page} (from 1) of a list; the whole list when no page was sent. */
    static <T> List<T> page(List<T> all, Req q) {
        if (q.str("page").isEmpty()) {
            return all;
        }
        int from = (Math.max(q.num("page"), 1) - 1) * PAGE;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + PAGE)));
    }

    /** Newest first. */
    static <T> List<T> newest(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(0, item);
        }
        return list;
    }

    /** The web page of an item that the app's WebViews show: its title, image and the given fields. */
    static String html(Map<String, Object> item, String... fields) {
        if (item == null) {
            return "<html><body><p>页面不存在</p></body></html>";
        }
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2>")
                .append(escape(str(item.get("title")))).append("</h2><img style=\"width:100%\" src=\"")
                .append(escape(str(item.get("imgUrl")))).append("\"/>");
        for (String field : fields) {
            b.append("<p>").append(escape(str(item.get(field)))).append("</p>");
        }
        return b.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Map<String, Object> byId(List<Map<String, Object>> items, String id) {
        for (Map<String, Object> item : items) {
            if (str(item.get("id")).equals(id)) {
                return item;
            }
        }
        return null;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** The user a request names in {@code userId}, or null. */
    User user(Req q) {
        return s.users.get(q.str("userId"));
    }

    /** A text as a number, 0 when it is not one. */
    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Object o) {
        return o == null ? "" : o instanceof Number ? String.valueOf(((Number) o).longValue()) : String.valueOf(o);
    }
}
