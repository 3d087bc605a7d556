package com.example.jingjing.xiwanghaian.activity;

import static com.example.jingjing.xiwanghaian.StubTestBase.post;

/** What the housing tests share: published houses. */
final class Houses {

    /** Publishes a homestay as FacilityActivity does, with these fields beside userId; its id. */
    static String publish(String userId, String... fields) throws Exception {
        String[] all = new String[fields.length + 2];
        all[0] = "userId";
        all[1] = userId;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return post("api/homestay/add", all).getAsJsonObject("data").get("homestayId").getAsString();
    }

    private Houses() {
    }
}
