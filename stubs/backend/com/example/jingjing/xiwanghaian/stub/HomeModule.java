/*
 * Part of the backend stand-in (see StubBackend): the seeded content the app shows and never makes —
 * ads, the intro products (apartments, houses by country …) and columns, regions (countries with area
 * codes, states, cities), the app's latest version — plus the home line's counts (counted from the
 * data) and study plan requests.
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeModule extends Module {
    final List<Map<String, Object>> programmes = new ArrayList<>();

    HomeModule(State s) {
        super(s);
        on("api/ad", q -> ok(map("adList", s.seed.get("ads"))));
        on("api/count/index", this::count);
        on("api/product/index", this::products);
        on("api/product/productshow", q -> ok(page(byType(1, ""), q)));
        on("api/product/newsshow", q -> ok(page(s.seed.get("news"), q)));
        on("api/programme/index", this::programme);
        on("api/region/getRegionList", this::regions);
        on("api/region/getAllCountry", this::countries);
        on("detail/news.html", q -> html(byId(s.seed.get("news"), q.str("id")), "desc"));
        on("detail/product.html", q -> html(byId(s.seed.get("products"), q.str("id")), "desc"));
        on("api/version/index", q -> ok(s.seed.get("version").get(0)));
    }

    private Object count(Req q) {
        int connoisseur = 0;
        int predecessor = 0;
        for (User u : s.users.users.values()) {
            connoisseur += u.userType.equals("1") ? 1 : 0;
            predecessor += u.userType.equals("2") ? 1 : 0;
        }
        return ok(map("register", s.users.users.size(), "connoisseur", connoisseur, "predecessor", predecessor,
                "apartment", s.homestays.count(HomestaysModule.APARTMENT), "homestay", s.homestays.count(HomestaysModule.HOMESTAY)));
    }

    private List<Map<String, Object>> byType(int type, String country) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : s.seed.get("products")) {
            if (str(p.get("type")).equals(String.valueOf(type)) && (country.isEmpty() || country.equals(str(p.get("country"))))) {
                rows.add(p);
            }
        }
        return rows;
    }

    /** type 1 apartments, 3 by country (country: its region id), 4 guides to the start. */
    private Object products(Req q) {
        return ok(map("list", page(byType(q.num("type"), q.str("country")), q)));
    }

    private Object programme(Req q) {
        if (q.str("name").isEmpty() || q.str("mobile").isEmpty()) {
            return fail(16001, "请填写姓名和手机号");
        }
        programmes.add(map("userId", q.str("userId"), "name", q.str("name"), "mobile", q.str("mobile"), "addTime", now()));
        return ok(null, "提交成功,我们会尽快为您定制方案");
    }

    String regionName(String regionId) {
        for (Map<String, Object> r : s.seed.get("regions")) {
            if (str(r.get("regionId")).equals(regionId)) {
                return str(r.get("regionName"));
            }
        }
        return "";
    }

    private List<Map<String, Object>> children(String parentId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : s.seed.get("regions")) {
            if (str(r.get("parentId")).equals(parentId)) {
                rows.add(r);
            }
        }
        return rows;
    }

    private Object regions(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : children(q.str("parentId").isEmpty() ? "0" : q.str("parentId"))) {
            rows.add(map("regionId", str(r.get("regionId")), "regionName", r.get("regionName"),
                    "ischild", !children(str(r.get("regionId"))).isEmpty()));
        }
        return ok(map("regionList", rows));
    }

    private Object countries(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : children("0")) {
            rows.add(map("regionId", str(r.get("regionId")), "regionName", r.get("regionName"), "areaCode", r.get("areaCode")));
        }
        return ok(map("regionList", rows));
    }
}
