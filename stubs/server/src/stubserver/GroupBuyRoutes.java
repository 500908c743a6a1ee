/*
 * Stand-in backend: group buys (拼团). Activities with their modes (buyDetail: team size,
 * discount per litre, prepaid amount, hours a team stays open) and teams are seeded in section
 * "groupbuy". A team recruits (status 1) until it is full (status 3, formed: each member then
 * refuels once with the discount and the prepaid amount taken off) or its time runs out
 * (status 4, failed). Opening or joining a team is paid from a card (with the pay password) or
 * online (the order waits in "paying" until a test's own PayRoutes.markPaid / markFailed call).
 * Each member's share in a team has its own id, myTeamId, which the refuel screen sends as
 * groupBuyTeamDetailId.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.PayRoutes.fmt;
import static stubserver.PayRoutes.num;
import static stubserver.PayRoutes.objects;

final class GroupBuyRoutes {
    /**
     * Used when a request gives no "pagesize". groupBuy/myTeamList always uses it and ignores any
     * pagesize the request sends.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Milliseconds in one hour. A mode's "timeLimit" and a seed team's "startedHoursAgo" are in
     * hours and are multiplied by this; for example, a timeLimit of 24 gives 86 400 000 ms.
     */
    static final long HOUR = 3600_000L;

    private GroupBuyRoutes() {
    }

    static void register(StubServer s) {
        Data data = s.data;
        // This runs once, before any route is registered, so every seeded team already has a
        // startTime, an endTime and share objects when status() and end() first read it. It also
        // creates an empty "teams" array when the seed has none.
        seedTeams(data);

        s.on("groupBuy/groupBuyInfo", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject a = activity(data, req.param("id", ""));
            // An activity is only shown to members of the store it belongs to. A member of another
            // store gets the same failure as for an unknown activity id.
            if (a == null || !Data.str(a, "storeId").equals(Data.str(m, "storeId"))) return Reply.fail("该门店没有此拼团活动");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("name", Data.str(a, "name"));
            bean.put("rules", Data.str(a, "rules"));
            bean.put("introduction", Data.str(a, "introduction"));
            bean.put("buyDetail", a.getAsJsonArray("buyDetail"));
            return Reply.ok(bean);
        });

        // Teams of an activity that are recruiting or formed, newest first.
        s.on("groupBuy/teamList", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            String activityId = req.param("id", "");
            List<Map<String, Object>> items = new ArrayList<>();
            List<JsonObject> teams = teams(data);
            // Teams are only ever appended (by settle or in the seed), so walking the list
            // backwards gives newest first.
            for (int i = teams.size() - 1; i >= 0; i--) {
                JsonObject t = teams.get(i);
                int status = status(data, t);
                // Failed teams (status 4) and teams of other activities are skipped.
                if (!activityId.equals(Data.str(t, "activityId")) || (status != 1 && status != 3)) continue;
                items.add(item(data, t, m));
            }
            return Reply.ok(Reply.page(items, req.intParam("curPage", 1), req.intParam("pagesize", PAGE_SIZE)));
        });

        s.on("groupBuy/groupBuyTeamInfo", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject t = team(data, req.param("teamId", ""));
            if (t == null) return Reply.fail("拼团不存在");
            JsonObject a = activity(data, Data.str(t, "activityId"));
            JsonObject d = detail(data, t);
            int status = status(data, t);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("teamId", Data.str(t, "teamId"));
            bean.put("groupBuyDetailId", Data.str(d, "id"));
            // personLimit is the team size, discountLimit the discount per litre and joinAmount
            // the prepaid amount, all taken from the team's mode (buyDetail entry).
            bean.put("personLimit", d.get("personLimit").getAsInt());
            bean.put("personAmount", t.getAsJsonArray("members").size());
            bean.put("discountLimit", d.get("discountLimit").getAsDouble());
            bean.put("joinAmount", d.get("joinAmount").getAsDouble());
            bean.put("rules", Data.str(a, "rules"));
            bean.put("introduction", Data.str(a, "introduction"));
            bean.put("photoUrl", PayRoutes.url(s, Data.str(a, "photo")));
            bean.put("status", status);
            // This is "1" when the requesting member already holds a share in the team, otherwise
            // "0"; it is a string, not a boolean.
            bean.put("joined", share(t, Data.str(m, "memberId")) != null ? "1" : "0");
            bean.put("startTime", Data.str(t, "startTime"));
            bean.put("endTime", Data.str(t, "endTime"));
            // The time left is only given while the team is recruiting, and it is clamped so an
            // overdue team shows 0 instead of a negative count.
            bean.put("surplusMillis", status == 1 ? Math.max(0, end(t) - System.currentTimeMillis()) : 0);
            bean.put("shareUrl", s.baseUrl() + StubServer.CONTEXT.substring(1) + "groupBuy/share");
            return Reply.ok(bean);
        });

        s.on("groupBuy/teamMember", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject t = team(data, req.param("teamId", ""));
            if (t == null) return Reply.fail("拼团不存在");
            List<Map<String, Object>> items = new ArrayList<>();
            // The members array holds one share object per member, in the order they joined. The
            // opener is first.
            for (JsonObject sh : objects(t.getAsJsonArray("members"))) {
                JsonObject who = member(data, Data.str(sh, "memberId"));
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("memberName", who == null ? "" : Data.str(who, "userName"));
                vo.put("phone", who == null ? "" : mask(Data.str(who, "phone")));
                items.add(vo);
            }
            // The member list is always returned as page 1; a curPage parameter is not read here.
            return Reply.ok(Reply.page(items, 1, req.intParam("pagesize", PAGE_SIZE)));
        });

        s.on("groupBuy/team/payType", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            // The mode id is only checked for existence. The payment methods offered come from
            // PayRoutes.payways for the member, not from the mode.
            if (detailById(data, req.param("groupBuyDetailId", "")) == null) return Reply.fail("拼团模式不存在");
            return Reply.ok(PayRoutes.payways(data, m));
        });

        s.on("groupBuy/team/save", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject d = detailById(data, req.param("groupBuyDetailId", ""));
            if (d == null) return Reply.fail("拼团模式不存在");
            JsonObject a = activityOf(data, Data.str(d, "id"));
            if (!Data.str(a, "storeId").equals(Data.str(m, "storeId"))) return Reply.fail("该门店没有此拼团活动");
            // The team id is made before payment, from the current team count plus one and the low
            // digits of nanoTime. For example, with 4 teams and nanoTime ending in 12345 it is
            // "t5-12345". The team itself only exists once settle runs.
            String teamId = "t" + (teams(data).size() + 1) + "-" + System.nanoTime() % 100000;
            return pay(s, m, req, "open", Data.str(a, "id"), d, teamId);
        });

        s.on("groupBuy/team/join", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject t = team(data, req.param("groupBuyTeamId", ""));
            if (t == null) return Reply.fail("拼团不存在");
            // Joining is checked here before any money is taken. settle checks again, because an
            // online payment can complete after the team has filled up or run out of time.
            String refusal = joinRefusal(data, t, Data.str(m, "memberId"));
            if (refusal != null) return Reply.fail(refusal);
            return pay(s, m, req, "join", Data.str(t, "activityId"), detail(data, t), Data.str(t, "teamId"));
        });

        s.on("groupBuy/order/query", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject order = PayRoutes.order(data, m, req.param("id", ""));
            // Orders of other kinds belonging to the same member are reported as not found.
            if (order == null || !"groupbuy".equals(Data.str(order, "kind"))) return Reply.fail("订单不存在");
            return Reply.ok(PayRoutes.state(order));
        });

        // The shared link's landing page: it opens the app on the team.
        s.on("groupBuy/share", req -> {
            // This link uses the app's own URL scheme with openType=1 and passes the request's
            // teamId, seriesNumber and memberId through unchanged, with "" for any that is
            // missing.
            String link = "oilapp://open?openType=1&teamId=" + req.param("teamId", "") + "&seriesNumber="
                    + req.param("seriesNumber", "") + "&memberId=" + req.param("memberId", "");
            return new Reply.Raw("text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>好友邀请你拼油</title>"
                    + "</head><body><a href=\"" + link + "\">打开APP立即参团</a></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // My teams: used=0 those recruiting or formed and not yet refuelled, used=1 the rest.
        s.on("groupBuy/myTeamList", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            // Any "used" value other than "1", or none, selects the current list.
            boolean history = "1".equals(req.param("used"));
            List<Map<String, Object>> items = new ArrayList<>();
            List<JsonObject> teams = teams(data);
            for (int i = teams.size() - 1; i >= 0; i--) {
                JsonObject t = teams.get(i);
                JsonObject sh = share(t, Data.str(m, "memberId"));
                if (sh == null) continue;
                int status = status(data, t);
                // A share counts as done once its team has failed or it has been used to refuel. A
                // formed team whose share is unspent stays in the current list.
                boolean done = status == 4 || PayRoutes.bool(sh, "refueled");
                if (done == history) items.add(item(data, t, m));
            }
            return Reply.ok(Reply.page(items, req.intParam("curPage", 1), PAGE_SIZE));
        });
    }

    // ---- paying for a team ----

    private static Object pay(StubServer s, JsonObject m, StubServer.Req req, String action, String activityId,
                              JsonObject d, String teamId) {
        Data data = s.data;
        String payType = req.param("payType", "");
        // The pay type must be one of the keys PayRoutes.payKeys gives for the member's store; an
        // unknown one is refused before anything is changed.
        if (!PayRoutes.payKeys(data, Data.str(m, "storeId")).contains(payType)) return Reply.fail("不支持的支付方式");
        // The member always pays the mode's prepaid amount, whether opening or joining.
        double amount = d.get("joinAmount").getAsDouble();
        JsonObject card = null;
        // For a stored-value card, the password, the card and its balance are all checked before
        // newOrder runs, so a refusal leaves no order behind.
        if ("BALANCE".equals(payType)) {
            if (!PayRoutes.pwdOk(m, req.param("payment"))) return Reply.fail("支付密码错误");
            card = PayRoutes.card(data, m, req.param("cardId", ""));
            if (card == null) return Reply.fail("储值卡不存在");
            if (num(Data.str(card, "balance")) < amount) return Reply.fail("储值卡余额不足");
        }
        JsonObject order = PayRoutes.newOrder(data, m, "groupbuy", payType, amount);
        order.addProperty("action", action);
        order.addProperty("activityId", activityId);
        order.addProperty("detailId", Data.str(d, "id"));
        order.addProperty("teamId", teamId);
        order.addProperty("cardId", card == null ? "" : Data.str(card, "cardId"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderId", Data.str(order, "orderId"));
        result.put("groupBuyTeamId", teamId);
        // A card payment completes at once. For example, a balance of 100 and a joinAmount of 20
        // leave 80.00, which is recorded as balanceAfter, and settle opens or joins the team
        // within this same request.
        if (card != null) {
            card.addProperty("balance", PayRoutes.round(num(Data.str(card, "balance")) - amount));
            order.addProperty("balanceAfter", fmt(num(Data.str(card, "balance"))));
            settle(data, order);
            return Reply.ok(result);
        }
        // An online payment leaves the order "paying" and replies with code "2" and the cashier
        // URL. The team is not opened or joined here; settle is not called on this path.
        order.addProperty("status", "paying");
        order.addProperty("remark", "支付中");
        result.put("url", PayRoutes.cashierUrl(s, order));
        return Reply.of("2", "请完成第三方支付", result);
    }

    /** A paid group-buy order: the team is opened or the member joins it. */
    static void settle(Data data, JsonObject order) {
        String memberId = Data.str(order, "memberId");
        // Opening builds a new team whose window starts now and lasts the mode's timeLimit hours.
        // The payer is added as its first share and so becomes the leader shown in item().
        if ("open".equals(Data.str(order, "action"))) {
            JsonObject d = detailById(data, Data.str(order, "detailId"));
            JsonObject t = new JsonObject();
            long now = System.currentTimeMillis();
            t.addProperty("teamId", Data.str(order, "teamId"));
            t.addProperty("activityId", Data.str(order, "activityId"));
            t.addProperty("detailId", Data.str(order, "detailId"));
            t.addProperty("startTime", time(now));
            t.addProperty("endTime", time(now + d.get("timeLimit").getAsLong() * HOUR));
            t.add("members", new JsonArray());
            data.section("groupbuy").getAsJsonArray("teams").add(t);
            addShare(data, t, memberId);
            return;
        }
        JsonObject t = team(data, Data.str(order, "teamId"));
        // If the team vanished or a join is now refused (already joined, full or expired), the
        // order is marked closed with a refund remark instead of adding a share.
        if (t == null || joinRefusal(data, t, memberId) != null) {
            order.addProperty("status", "closed");
            order.addProperty("remark", "拼团已结束，款项原路退回");
            return;
        }
        addShare(data, t, memberId);
    }

    /**
     * The checks run in this order, so a member already in a full team is told they joined, not
     * that it is full. Any status other than 1 or 3 (that is, 4) reads as ended.
     */
    private static String joinRefusal(Data data, JsonObject t, String memberId) {
        if (share(t, memberId) != null) return "您已参加该拼团";
        int status = status(data, t);
        if (status == 3) return "该拼团人数已满";
        if (status != 1) return "该拼团已结束";
        return null;
    }

    private static void addShare(Data data, JsonObject t, String memberId) {
        JsonObject sh = new JsonObject();
        sh.addProperty("memberId", memberId);
        // myTeamId joins the team id and the member id; for example, team "t5-12345" and member
        // "7" give "mt-t5-12345-7". joinRefusal stops a second share for the same member in a
        // team.
        sh.addProperty("myTeamId", "mt-" + Data.str(t, "teamId") + "-" + memberId);
        sh.addProperty("joinAmount", fmt(detail(data, t).get("joinAmount").getAsDouble()));
        sh.addProperty("joinTime", time(System.currentTimeMillis()));
        sh.addProperty("refueled", false);
        t.getAsJsonArray("members").add(sh);
    }

    // ---- refuelling with a formed team (called by PayRoutes) ----

    /** The member's unspent share in a formed team, or null. */
    static JsonObject refuelMember(Data data, JsonObject m, String myTeamId) {
        // Returns a share only if it matches both the myTeamId and the requesting member, its team
        // is formed (status 3) and it has not been used yet. This lets one share discount only one
        // refuel.
        for (JsonObject t : teams(data)) {
            for (JsonObject sh : objects(t.getAsJsonArray("members"))) {
                if (myTeamId.equals(Data.str(sh, "myTeamId")) && Data.str(m, "memberId").equals(Data.str(sh, "memberId"))
                        && status(data, t) == 3 && !PayRoutes.bool(sh, "refueled")) {
                    return sh;
                }
            }
        }
        return null;
    }

    static boolean enjoyOffer(Data data, String myTeamId) {
        JsonObject t = teamOfShare(data, myTeamId);
        // This reads the activity's "enjoyOffer" flag for the team that holds the share; it is
        // false when no team has that share.
        return t != null && PayRoutes.bool(activity(data, Data.str(t, "activityId")), "enjoyOffer");
    }

    static double priceReduce(Data data, String myTeamId) {
        JsonObject t = teamOfShare(data, myTeamId);
        // The discount per litre comes from the share's team mode, or 0 when no team holds that
        // share.
        return t == null ? 0 : detail(data, t).get("discountLimit").getAsDouble();
    }

    /**
     * This marks the share spent and stores the amount saved, which item() later shows as
     * cheapAmount. An unknown myTeamId changes nothing.
     */
    static void refueled(Data data, String myTeamId, double saved) {
        JsonObject t = teamOfShare(data, myTeamId);
        if (t == null) return;
        for (JsonObject sh : objects(t.getAsJsonArray("members"))) {
            if (myTeamId.equals(Data.str(sh, "myTeamId"))) {
                sh.addProperty("refueled", true);
                sh.addProperty("cheapAmount", fmt(saved));
            }
        }
    }

    // ---- views ----

    private static Map<String, Object> item(Data data, JsonObject t, JsonObject m) {
        JsonObject d = detail(data, t);
        JsonObject a = activity(data, Data.str(t, "activityId"));
        JsonArray members = t.getAsJsonArray("members");
        int status = status(data, t);
        // The leader is the member of the first share, that is, the opener; a team with no shares
        // has no leader phone.
        JsonObject leader = members.size() == 0 ? null : member(data, Data.str(members.get(0).getAsJsonObject(), "memberId"));
        JsonObject sh = share(t, Data.str(m, "memberId"));
        long left = status == 1 ? Math.max(0, end(t) - System.currentTimeMillis()) : 0;
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("teamId", Data.str(t, "teamId"));
        vo.put("myTeamId", sh == null ? "" : Data.str(sh, "myTeamId"));
        vo.put("groupBuyDetailId", Data.str(d, "id"));
        vo.put("phone", leader == null ? "" : mask(Data.str(leader, "phone")));
        vo.put("schedule", members.size() + "/" + d.get("personLimit").getAsInt());
        vo.put("personAmount", members.size());
        vo.put("personLimit", d.get("personLimit").getAsInt());
        vo.put("status", status);
        vo.put("statusName", status == 1 ? "拼团中" : status == 3 ? "拼团成功" : "拼团失败");
        vo.put("discountLimit", fmt(d.get("discountLimit").getAsDouble()));
        // priceReduce is only non-zero once the team is formed; discountLimit is always shown.
        vo.put("priceReduce", status == 3 ? fmt(d.get("discountLimit").getAsDouble()) : "0.00");
        vo.put("joinAmount", fmt(d.get("joinAmount").getAsDouble()));
        vo.put("enjoyOffer", PayRoutes.bool(a, "enjoyOffer"));
        vo.put("cheapAmount", sh != null && sh.has("cheapAmount") ? Data.str(sh, "cheapAmount") : "0.00");
        vo.put("startTime", Data.str(t, "startTime"));
        vo.put("endTime", Data.str(t, "endTime"));
        // The remaining milliseconds are split into whole hours and leftover minutes; for example,
        // 5 400 000 ms gives "1小时30分".
        vo.put("surplusTime", left / HOUR + "小时" + left % HOUR / 60000 + "分");
        vo.put("surplusMillsTime", left);
        vo.put("joined", sh != null ? "1" : "0");
        return vo;
    }

    /** 1 recruiting, 3 formed (full), 4 failed (time ran out before it was full). */
    static int status(Data data, JsonObject t) {
        // Fullness is tested before time, so a team that filled up stays formed after its endTime.
        // For example, with personLimit 3, three shares give 3 whatever the clock says.
        if (t.getAsJsonArray("members").size() >= detail(data, t).get("personLimit").getAsInt()) return 3;
        // The team is recruiting until its endTime has passed, then it has failed. An endTime that
        // cannot be parsed gives 0, so such a team counts as failed.
        return System.currentTimeMillis() < end(t) ? 1 : 4;
    }

    // ---- look-ups ----

    /** Seed teams get their times from "startedHoursAgo" and their members as shares. */
    private static void seedTeams(Data data) {
        JsonObject gb = data.section("groupbuy");
        if (!gb.has("teams")) gb.add("teams", new JsonArray());
        long now = System.currentTimeMillis();
        for (JsonObject t : objects(gb.getAsJsonArray("teams"))) {
            if (t.has("startTime")) continue;
            // A seeded team starts startedHoursAgo hours before server start; its seeded members
            // are plain member ids, which are replaced by share objects made through addShare.
            // Teams that already have a startTime are left as they are.
            long start = now - t.get("startedHoursAgo").getAsLong() * HOUR;
            t.addProperty("startTime", time(start));
            t.addProperty("endTime", time(start + detail(data, t).get("timeLimit").getAsLong() * HOUR));
            JsonArray ids = t.getAsJsonArray("members");
            t.add("members", new JsonArray());
            // Each seeded share gets the current time as its joinTime and starts unspent.
            for (JsonElement id : ids) addShare(data, t, id.getAsString());
        }
    }

    private static List<JsonObject> teams(Data data) {
        return objects(data.section("groupbuy").getAsJsonArray("teams"));
    }

    private static JsonObject team(Data data, String teamId) {
        for (JsonObject t : teams(data)) if (Data.str(t, "teamId").equals(teamId)) return t;
        return null;
    }

    private static JsonObject teamOfShare(Data data, String myTeamId) {
        for (JsonObject t : teams(data)) {
            for (JsonObject sh : objects(t.getAsJsonArray("members"))) {
                // This finds a team by one of its shares, so a myTeamId alone is enough to find
                // the team's mode and activity.
                if (myTeamId.equals(Data.str(sh, "myTeamId"))) return t;
            }
        }
        return null;
    }

    private static JsonObject share(JsonObject t, String memberId) {
        for (JsonObject sh : objects(t.getAsJsonArray("members"))) {
            if (Data.str(sh, "memberId").equals(memberId)) return sh;
        }
        return null;
    }

    private static JsonObject activity(Data data, String id) {
        for (JsonObject a : objects(data.section("groupbuy").getAsJsonArray("activities"))) {
            if (Data.str(a, "id").equals(id)) return a;
        }
        return null;
    }

    private static JsonObject activityOf(Data data, String detailId) {
        // Mode ids are looked up across all activities, and the first activity with a matching
        // buyDetail id wins.
        for (JsonObject a : objects(data.section("groupbuy").getAsJsonArray("activities"))) {
            for (JsonObject d : objects(a.getAsJsonArray("buyDetail"))) {
                if (Data.str(d, "id").equals(detailId)) return a;
            }
        }
        return null;
    }

    private static JsonObject detailById(Data data, String detailId) {
        JsonObject a = activityOf(data, detailId);
        if (a == null) return null;
        for (JsonObject d : objects(a.getAsJsonArray("buyDetail"))) {
            if (Data.str(d, "id").equals(detailId)) return d;
        }
        return null;
    }

    private static JsonObject detail(Data data, JsonObject t) {
        return detailById(data, Data.str(t, "detailId"));
    }

    private static JsonObject member(Data data, String memberId) {
        for (JsonObject m : objects(data.array("members"))) {
            if (Data.str(m, "memberId").equals(memberId)) return m;
        }
        return null;
    }

    private static String mask(String phone) {
        // Hides the middle four digits of each run of three, four and four digits; for example,
        // 13800001234 gives 138****1234. A string without such a run is returned unchanged.
        return phone == null ? "" : phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    private static long end(JsonObject t) {
        try {
            // Times are stored as strings with one-second precision in the JVM's default time
            // zone, so end() parses them back on every call.
            return format().parse(Data.str(t, "endTime")).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String time(long millis) {
        return format().format(new Date(millis));
    }

    /**
     * A new SimpleDateFormat is made for each call, so no formatter is shared between requests.
     */
    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }
}
