/*
 * Part of the backend stand-in (see StubBackend): coins (海岸币). A ledger per user (wealth,
 * accountList: no data past its last page), sign-in once a day (19002 the second time), the eight
 * tasks (drawable once their action happened, 18001 when nothing to draw), the 600-coin deposit that
 * publishing needs (13011 for another amount, 13012 when the coins fall short), withdraw, and recharge
 * orders: an order is credited only when paid (the payment provider's notice, here the test hook
 * StubBackend.payOrder); wxpay/getPrepayId answers the order's prepay fields.
 */
package com.example.jingjing.xiwanghaian.stub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class CoinsModule extends Module {
    static final int TASK_SHARE = 1, TASK_INVITE = 2, TASK_ASK = 3, TASK_HEAR_CLASS = 4, TASK_PROFILE = 5,
            TASK_UPGRADE = 6, TASK_OPEN_CLASS = 7, TASK_ANSWER_ACCEPTED = 8;
    /** Coins of each task (index = task type). */
    static final int[] TASK_COINS = {0, 1, 5, 5, 5, 5, 5, 10, 5};
    static final int DEPOSIT = 600;
    /** Coins a yuan buys. */
    static final int COINS_PER_YUAN = 2;

    /** Ledger rows, oldest first: userId, coinNum ("+5", "-600"), wealth after, remark, addTime. */
    final List<Map<String, Object>> ledger = new ArrayList<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> withdrawals = new ArrayList<>();

    CoinsModule(State s) {
        super(s);
        on("api/user/wealth", this::wealth);
        on("api/user/accountList", this::accountList);
        on("api/user/signIn", this::signIn);
        on("api/user/getTask", this::getTask);
        on("api/user/drawTaskCoinNum", this::drawTask);
        on("api/user/deposit", this::deposit);
        on("api/user/withdraw", this::withdraw);
        on("api/user/recharge", this::recharge);
        on("api/wxpay/getPrepayId", this::prepay);
    }

    void credit(User u, int coins, String title) {
        u.coins += coins;
        ledger.add(map("id", s.id(), "userId", u.id, "coinNum", (coins < 0 ? "" : "+") + coins, "wealth", String.valueOf(u.coins),
                "remark", title, "addTime", String.valueOf(now())));
    }

    /** Takes coins if the user has them. */
    boolean debit(User u, int coins, String title) {
        if (u.coins < coins) {
            return false;
        }
        credit(u, -coins, title);
        return true;
    }

    /** The task's action happened: its coins become drawable (once per user). */
    void taskDone(User u, int type) {
        if (!u.tasks.containsKey(type)) {
            u.tasks.put(type, TASK_COINS[type]);
        }
    }

    private Object wealth(Req q) {
        User u = user(q);
        return u == null ? fail(10005, "用户不存在") : ok(map("wealth", String.valueOf(u.coins)));
    }

    private Object accountList(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : newest(ledger)) {
            if (q.str("userId").equals(str(row.get("userId")))) {
                rows.add(row);
            }
        }
        rows = page(rows, q);
        return ok(rows.isEmpty() ? null : rows);
    }

    private Object signIn(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.equals(u.signedDay)) {
            return fail(19002, "今天已经签到,无需重复签到");
        }
        u.signedDay = today;
        credit(u, 1, "签到");
        return ok(map("coinNum", "1"), "签到成功");
    }

    private Object getTask(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> task : u.tasks.entrySet()) {
            rows.add(map("taskType", String.valueOf(task.getKey()), "coinNum", String.valueOf(task.getValue())));
        }
        return ok(rows);
    }

    private Object drawTask(Req q) {
        User u = user(q);
        Integer coins = u == null ? null : u.tasks.get(q.num("taskType"));
        if (coins == null || coins == 0) {
            return fail(18001, "没有海岸币可领");
        }
        u.tasks.put(q.num("taskType"), 0);
        credit(u, coins, "任务奖励");
        return ok(map("coinNum", String.valueOf(coins)));
    }

    private Object deposit(Req q) {
        User u = user(q);
        if (u == null) {
            return fail(10005, "用户不存在");
        }
        if (q.num("depositNum") != DEPOSIT) {
            return fail(13011, "保证金为600海岸币,请充值!");
        }
        if (!u.depositPaid && !debit(u, DEPOSIT, "缴纳保证金")) {
            return fail(13012, "海岸币不足,请充值!", map("coin_num", String.valueOf(u.coins)));
        }
        u.depositPaid = true;
        return ok(map("coin_num", String.valueOf(u.coins)), "缴纳成功");
    }

    private Object withdraw(Req q) {
        User u = user(q);
        int coins = q.num("withdrawCoinNum");
        if (u == null || coins <= 0 || q.str("accountNumber").isEmpty()) {
            return fail(13021, "提现信息不完整");
        }
        if (!debit(u, coins, "提现")) {
            return fail(13022, "海岸币不足，提现失败！");
        }
        withdrawals.add(map("userId", u.id, "accountNumber", q.str("accountNumber"), "coinNum", coins, "addTime", now()));
        return ok(null, "提现成功，等待审核！");
    }

    /** A recharge order of amount yuan, unpaid; its coins (COINS_PER_YUAN a yuan) come with payment. */
    private Object recharge(Req q) {
        User u = user(q);
        int amount = q.num("amount");
        if (u == null || amount <= 0) {
            return fail(13031, "充值失败");
        }
        String orderSn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.id();
        orders.put(orderSn, map("orderSn", orderSn, "userId", u.id, "amount", amount, "coin", amount * COINS_PER_YUAN, "paid", false));
        return ok(map("orderSn", orderSn, "amount", String.valueOf(amount), "coin", String.valueOf(amount * COINS_PER_YUAN)));
    }

    boolean pay(String orderSn) {
        Map<String, Object> order = orders.get(orderSn);
        if (order == null || (Boolean) order.get("paid")) {
            return false;
        }
        order.put("paid", true);
        credit(s.users.author((Integer) order.get("userId")), (Integer) order.get("coin"), "充值");
        return true;
    }

    /** The WeChat prepay fields of one unpaid order of the user, signed as WeChat's app pay wants. */
    private Object prepay(Req q) {
        Map<String, Object> order = orders.get(q.str("orderSn"));
        if (order == null || !q.str("userId").equals(str(order.get("userId")))) {
            return fail(13041, "订单不存在");
        }
        if ((Boolean) order.get("paid")) {
            return fail(13042, "订单已支付");
        }
        if (!order.containsKey("prepayid")) {
            // WeChat Pay issues a real prepay id from its unified order API, but this stub makes
            // one up locally as "wx" plus a random UUID, and keeps it on the order so that later
            // calls for the same unpaid order reuse it.
            order.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        }
        Map<String, Object> wx = s.seed.get("wxpay").get(0);
        Map<String, Object> fields = new TreeMap<>();
        fields.put("appid", wx.get("appid"));
        fields.put("partnerid", wx.get("partnerid"));
        fields.put("prepayid", order.get("prepayid"));
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        fields.put("timestamp", String.valueOf(now()));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> f : fields.entrySet()) {
            text.append(f.getKey()).append('=').append(f.getValue()).append('&');
        }
        fields.put("sign", md5(text + "key=" + wx.get("key")).toUpperCase());
        return ok(fields);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
