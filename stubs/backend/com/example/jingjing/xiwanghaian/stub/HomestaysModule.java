/*
 * Part of the backend stand-in (see StubBackend): homestays (type 1, published by users, which needs
 * the paid deposit: 18030 until then) and student apartments (type 2, seeded). List, search (school or
 * words, region, price range), detail; their comments go through GoodsModule (type "2").
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomestaysModule extends Module {
    static final int HOMESTAY = 1, APARTMENT = 2;

    static final class House {
        int id, type, userId;
        String title, feature, location, transportation, address, school, rentMoney, contacts, mobile, wechat, email,
                imgUrl, videoUrl, countryId, provinceId, cityId, rentTypeId, houseType, bedroomNum, parlourNum,
                bathroomNum, partNum, rentStart;
        List<String> images, facilityList;
    }

    final Map<Integer, House> houses = new LinkedHashMap<>();
    /** homestayId → its comments: userId, content, gmtCreated. */
    final Map<Integer, List<Map<String, Object>>> comments = new LinkedHashMap<>();

    HomestaysModule(State s) {
        super(s);
        for (Map<String, Object> seed : s.seed.get("apartments")) {
            Req fields = new Req();
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                if (e.getValue() instanceof List) {
                    for (Object item : (List<?>) e.getValue()) {
                        fields.add(e.getKey(), str(item));
                    }
                } else {
                    fields.add(e.getKey(), str(e.getValue()));
                }
            }
            put(fields, fields.num("id"), APARTMENT, 0);
        }
        on("api/homestay/add", this::add);
        on("api/homestay/index", this::list);
        on("api/homestay/search", this::search);
        on("api/homestay/detail", this::detail);
    }

    private House put(Req q, int id, int type, int userId) {
        House h = new House();
        h.id = id;
        h.type = type;
        h.userId = userId;
        h.title = q.str("title");
        h.feature = q.str("feature");
        h.location = q.str("location");
        h.transportation = q.str("transportation");
        h.address = q.str("address");
        h.school = q.str("school");
        h.rentMoney = q.str("rentMoney");
        h.contacts = q.str("contacts");
        h.mobile = q.str("mobile");
        h.wechat = q.str("wechat");
        h.email = q.str("email");
        h.countryId = q.str("countryId");
        h.provinceId = q.str("provinceId");
        h.cityId = q.str("cityId");
        h.rentTypeId = q.str("rentTypeId");
        h.houseType = q.str("houseType");
        h.bedroomNum = q.str("bedRoolNum");
        h.parlourNum = q.str("parlourNum");
        h.bathroomNum = q.str("bathRoomNum");
        h.partNum = q.str("partNum");
        h.rentStart = q.str("rentStart");
        h.images = q.list("imageList");
        h.images.removeAll(Collections.singleton("")); // an upload still pending when published
        h.imgUrl = q.has("imgUrl") ? q.str("imgUrl") : h.images.isEmpty() ? "" : h.images.get(0);
        h.videoUrl = q.str("videoUrl");
        h.facilityList = q.list("facilityList");
        houses.put(id, h);
        comments.put(id, new ArrayList<Map<String, Object>>());
        return h;
    }

    int count(int type) {
        int n = 0;
        for (House h : houses.values()) {
            n += h.type == type ? 1 : 0;
        }
        return n;
    }

    private Object add(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        if (!u.depositPaid) {
            return fail(18030, "请先缴纳保证金", map("coin_num", String.valueOf(u.coins)));
        }
        if (q.str("title").trim().isEmpty() || q.str("rentMoney").isEmpty()) {
            return fail(18031, "房源信息不完整", map("coin_num", String.valueOf(u.coins)));
        }
        House h = put(q, s.id(), HOMESTAY, u.id);
        return ok(map("homestayId", h.id, "coin_num", String.valueOf(u.coins)));
    }

    private Map<String, Object> row(House h) {
        return map("id", String.valueOf(h.id), "title", h.title, "imgUrl", UploadsModule.url(h.imgUrl), "rentMoney", h.rentMoney,
                "address", h.address, "school", h.school);
    }

    private List<Map<String, Object>> rows(Req q, boolean search) {
        int type = q.num("type") == APARTMENT ? APARTMENT : HOMESTAY;
        String words = q.str(q.has("keyWords") ? "keyWords" : "school").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (House h : newest(houses.values())) {
            boolean in = h.type == type;
            if (search) {
                double rent = number(h.rentMoney);
                in &= words.isEmpty() || h.school.contains(words) || h.title.contains(words) || h.address.contains(words);
                in &= (q.str("countryId").isEmpty() || q.str("countryId").equals(h.countryId))
                        && (q.str("provinceId").isEmpty() || q.str("provinceId").equals(h.provinceId))
                        && (q.str("cityId").isEmpty() || q.str("cityId").equals(h.cityId))
                        && (q.str("rentTypeId").isEmpty() || q.str("rentTypeId").equals(h.rentTypeId))
                        && (q.str("priceStart").isEmpty() || rent >= number(q.str("priceStart")))
                        && (q.str("priceEnd").isEmpty() || rent <= number(q.str("priceEnd")));
            }
            if (in) {
                rows.add(row(h));
            }
        }
        return page(rows, q);
    }

    /** Homestays, or student apartments with type "2". */
    private Object list(Req q) {
        return ok(rows(q, false));
    }

    private Object search(Req q) {
        return ok(map("dataList", rows(q, true)));
    }

    private Object detail(Req q) {
        House h = houses.get(q.num("homestayId"));
        if (h == null) {
            return fail(18032, "房源不存在");
        }
        User owner = s.users.author(h.userId);
        List<String> images = UploadsModule.urls(h.images.isEmpty() && !h.imgUrl.isEmpty() ? Collections.singletonList(h.imgUrl) : h.images);
        Map<String, Object> data = row(h);
        data.putAll(map("type", String.valueOf(h.type), "imgUrl", h.imgUrl, "videoUrl", h.videoUrl, "imageList", images,
                "facilityList", h.facilityList, "feature", h.feature, "location", h.location, "transportation", h.transportation,
                "contacts", h.contacts, "mobile", h.mobile, "wechat", h.wechat, "email", h.email, "countryId", h.countryId,
                "provinceId", h.provinceId, "cityId", h.cityId, "rentTypeId", h.rentTypeId, "houseType", h.houseType,
                "bedRoolNum", h.bedroomNum, "parlourNum", h.parlourNum, "bathRoomNum", h.bathroomNum, "partNum", h.partNum,
                "rentStart", h.rentStart, "userInfo", map("userId", owner.userId(), "nickName", owner.nickName,
                        "userLogo", UploadsModule.url(owner.avatar), "userType", owner.userType,
                        "studyCountry", owner.studyCountry, "school", owner.school, "field", owner.field)));
        return ok(data);
    }
}
