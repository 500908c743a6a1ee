/*
 * Stand-in backend: the member's orders (spending records), feedback to the station, comments on
 * orders. The orders are the shared top-level list "orders" that PayRoutes and GroupBuyRoutes
 * append to (its seed holds the earlier recharges and payments, recharges with kind "recharge",
 * gift and balanceAfter); a record's numeric id is its place in that list, counted from 1.
 * Feedback lives in the top-level list "feedback" ({id, memberId, storeId, type, message,
 * complainUser, complainUserName, phone, userName, createTime, replyList[]}), a store's staff
 * (the complaint targets) in the stores' "users". A comment is kept on its order ("comment") and
 * shown on the station's page (home section "comments").
 * wechatMember/cancelOrder is answered here (registered after PayRoutes, it takes that path
 * over): the app sends a record id, an order id is taken as well.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.PayRoutes.fmt;
import static stubserver.PayRoutes.num;
import static stubserver.PayRoutes.objects;

final class OrderRoutes {
    static final int PAGE_SIZE = 10;

    /** The filters of the spending records: name and code (consumptionSearchType). */
    private static final String[][] TYPES = {{"充值", "CZ"}, {"消费", "XF"}, {"待支付", "DZF"}};

    private OrderRoutes() {
    }

    static void register(StubServer s) {
        Data data = s.data;

        s.on("wechatMember/revExpTypes", req -> {
            if (data.member(req) == null) return Reply.fail("会员信息不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] t : TYPES) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("name", t[0]);
                type.put("code", t[1]);
                list.add(type);
            }
            return Reply.ok(list);
        });

        // The member's recharges and payments, newest first, of one filter ("" is every one).
        s.on("wechatMember/revExpList", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            String code = req.param("consumptionSearchType", "");
            if (!code.isEmpty() && !"CZ".equals(code) && !"XF".equals(code) && !"DZF".equals(code)) {
                return Reply.fail("查询类型不正确");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : memberOrders(data, m)) {
                String status = Data.str(o, "status");
                boolean recharge = "recharge".equals(Data.str(o, "kind"));
                boolean show = code.isEmpty() ? "paid".equals(status) || "paying".equals(status)
                        : "CZ".equals(code) ? recharge && "paid".equals(status)
                        : "XF".equals(code) ? !recharge && "paid".equals(status)
                        : "paying".equals(status);
                if (show) rows.add(o);
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject o : rows) list.add(row(data, o));
            return Reply.ok(Reply.page(list, req.intParam("curPage", 1), PAGE_SIZE));
        });

        s.on("wechatMember/revExpDetail", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject o = byRecordId(data, m, req.param("id", ""));
            if (o == null || !consumptionType(o).equals(req.param("consumptionType", consumptionType(o)))) {
                return Reply.fail("订单不存在");
            }
            return Reply.ok(detail(data, o));
        });

        // The detail of an order just paid, by its order id.
        s.on("wechatMember/getPaymentInfo", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject o = PayRoutes.order(data, m, req.param("id", ""));
            if (o == null) return Reply.fail("订单不存在");
            return Reply.ok(detail(data, o));
        });

        // Cancels an order waiting for payment; nothing of it was settled, so nothing goes back.
        s.on("wechatMember/cancelOrder", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            String id = req.param("id", "");
            JsonObject o = byRecordId(data, m, id);
            if (o == null) o = PayRoutes.order(data, m, id);
            if (o == null || !consumptionType(o).equals(req.param("consumptionType", consumptionType(o)))) {
                return Reply.fail("订单不存在");
            }
            if (!"paying".equals(Data.str(o, "status"))) return Reply.fail("订单" + Data.str(o, "remark") + "，不能取消");
            o.addProperty("status", "cancelled");
            o.addProperty("remark", "已取消");
            return Reply.ok("0");
        });

        // The staff of the member's station, the targets of a complaint.
        s.on("store/userList", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            return Reply.ok(users(data, Data.str(m, "storeId")));
        });

        s.on("feedback/saveFeedback", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            String message = req.param("message", "").trim();
            if (message.isEmpty()) return Reply.fail("反馈内容不能为空");
            String type = req.param("type", "");
            if (!"suggest".equals(type) && !"complain".equals(type)) return Reply.fail("反馈类型不正确");
            String complainUser = req.param("complainUser", "");
            String complainUserName = "";
            if ("complain".equals(type)) {
                for (JsonObject u : users(data, Data.str(m, "storeId"))) {
                    if (complainUser.equals(Data.str(u, "id"))) complainUserName = Data.str(u, "name");
                }
                if (complainUserName.isEmpty()) return Reply.fail("请选择投诉对象");
            }
            JsonArray all = data.array("feedback");
            JsonObject f = new JsonObject();
            f.addProperty("id", "f" + (all.size() + 1));
            f.addProperty("memberId", Data.str(m, "memberId"));
            f.addProperty("storeId", Data.str(m, "storeId"));
            f.addProperty("type", type);
            f.addProperty("message", message);
            f.addProperty("complainUser", "complain".equals(type) ? complainUser : "");
            f.addProperty("complainUserName", complainUserName);
            f.addProperty("phone", req.param("phone", ""));
            f.addProperty("userName", req.param("UserName", ""));
            f.addProperty("createTime", now());
            f.add("replyList", new JsonArray());
            all.add(f);
            return Reply.ok("反馈成功");
        });

        // The member's own feedback at this station, newest first, with the station's replies.
        s.on("feedback/memberFeedbackList", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject f : objects(data.array("feedback"))) {
                if (Data.str(m, "memberId").equals(Data.str(f, "memberId"))) mine.add(f);
            }
            mine.sort(Comparator.comparing((JsonObject f) -> String.valueOf(Data.str(f, "createTime"))).reversed());
            List<Object> list = new ArrayList<>();
            for (JsonObject f : mine) {
                String name = Data.str(f, "userName");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("headUrl", PayRoutes.url(s, Data.str(m, "headUrl")));
                row.put("showName", name == null || name.isEmpty() ? Data.str(m, "userName") : name);
                row.put("createTime", Data.str(f, "createTime"));
                row.put("message", Data.str(f, "message"));
                row.put("complainUserName", Data.str(f, "complainUserName"));
                row.put("replyList", f.has("replyList") ? f.getAsJsonArray("replyList") : new JsonArray());
                list.add(row);
            }
            return Reply.ok(Reply.page(list, req.intParam("curPage", 1), PAGE_SIZE));
        });

        // Paid refuelling orders the member has not commented on yet, newest first.
        s.on("comment/queryCommentWeChatList", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            List<Object> list = new ArrayList<>();
            for (JsonObject o : memberOrders(data, m)) {
                if (!waitsForComment(o)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", recordId(data, o));
                row.put("consumptionType", consumptionType(o));
                row.put("orderNumber", Data.str(o, "orderId"));
                row.put("createTime", Data.str(o, "time"));
                row.put("storeName", Data.str(o, "storeName"));
                row.put("paidMoney", Data.str(o, "amount"));
                list.add(row);
            }
            return Reply.ok(Reply.page(list, req.intParam("curPage", 1), PAGE_SIZE));
        });

        s.on("comment/queryCommentValuation", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject o = byRecordId(data, m, req.param("id", ""));
            if (o == null || !waitsForComment(o)) return Reply.fail("该订单无需评价");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("storeName", Data.str(o, "storeName"));
            bean.put("oilType", Data.str(o, "oilName"));
            bean.put("oilLitre", Data.str(o, "litres"));
            bean.put("paidMoney", Data.str(o, "amount"));
            return Reply.ok(bean);
        });

        // A comment on a paid order: kept on the order, which leaves the waiting list, and shown
        // on the station's page.
        s.on("comment/addComment", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject o = PayRoutes.order(data, m, req.param("orderNumber", ""));
            if (o == null || !"refuel".equals(Data.str(o, "kind")) || !"paid".equals(Data.str(o, "status"))) {
                return Reply.fail("订单不存在");
            }
            if (o.has("comment")) return Reply.fail("该订单已评价");
            int service = req.intParam("serviceAttitude", 0);
            int quality = req.intParam("oilQuality", 0);
            if (service < 1 || service > 5 || quality < 1 || quality > 5) return Reply.fail("请评价星级");
            String text = req.param("comment", "").trim();
            if (text.isEmpty()) return Reply.fail("评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("comment", text);
            c.addProperty("serviceAttitude", service);
            c.addProperty("oilQuality", quality);
            c.addProperty("createTime", now());
            o.add("comment", c);
            JsonObject shown = new JsonObject();
            shown.addProperty("storeId", Data.str(o, "storeId"));
            shown.addProperty("icon", Data.str(m, "headUrl"));
            shown.addProperty("nickName", Data.str(m, "userName"));
            shown.addProperty("createTime", Data.str(c, "createTime"));
            shown.addProperty("comment", text);
            shown.add("replyList", new JsonArray());
            JsonObject home = data.section("home");
            if (!home.has("comments")) home.add("comments", new JsonArray());
            home.getAsJsonArray("comments").add(shown);
            return Reply.ok(null);
        });
    }

    // ---- records ----

    /** The member's orders, newest first. */
    private static List<JsonObject> memberOrders(Data data, JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : objects(data.array("orders"))) {
            if (Data.str(m, "memberId").equals(Data.str(o, "memberId"))) list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Data.str(o, "time"))).reversed());
        return list;
    }

    private static int recordId(Data data, JsonObject o) {
        JsonArray all = data.array("orders");
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) == o) return i + 1;
        }
        return 0;
    }

    private static JsonObject byRecordId(Data data, JsonObject m, String id) {
        int i;
        try {
            i = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return null;
        }
        JsonArray all = data.array("orders");
        if (i < 1 || i > all.size() || !all.get(i - 1).isJsonObject()) return null;
        JsonObject o = all.get(i - 1).getAsJsonObject();
        return Data.str(m, "memberId").equals(Data.str(o, "memberId")) ? o : null;
    }

    /** "income" for a recharge (the app shows it as money in), "XF" for a payment. */
    private static String consumptionType(JsonObject o) {
        return "recharge".equals(Data.str(o, "kind")) ? "income" : "XF";
    }

    private static String consumptionName(JsonObject o) {
        String kind = Data.str(o, "kind");
        return "recharge".equals(kind) ? "充值" : "groupbuy".equals(kind) ? "拼团" : "加油";
    }

    private static boolean waitsForComment(JsonObject o) {
        return "refuel".equals(Data.str(o, "kind")) && "paid".equals(Data.str(o, "status")) && !o.has("comment");
    }

    /** What was due before coupons and discounts: oil and goods, or the amount itself. */
    private static String money(JsonObject o) {
        if ("refuel".equals(Data.str(o, "kind"))) {
            return fmt(num(Data.str(o, "oilMoney")) + num(Data.str(o, "goodsMoney")));
        }
        return Data.str(o, "amount");
    }

    private static JsonObject card(Data data, JsonObject o) {
        String cardId = Data.str(o, "cardId");
        for (JsonObject c : objects(data.array("cards"))) {
            if (cardId != null && cardId.equals(Data.str(c, "cardId"))) return c;
        }
        return null;
    }

    private static String payTypeName(Data data, JsonObject o) {
        String payType = String.valueOf(Data.str(o, "payType"));
        JsonObject card = card(data, o);
        if ("BALANCE".equals(payType)) return card == null ? "储值卡" : Data.str(card, "accountName");
        if ("AL".equals(payType)) return "支付宝";
        if ("WX".equals(payType)) return "微信";
        if ("CASH".equals(payType)) return "现金";
        return payType;
    }

    /** The card's balance after the record, as kept on it; else the card's balance now. */
    private static String balance(Data data, JsonObject o) {
        String after = Data.str(o, "balanceAfter");
        if (after != null) return after;
        JsonObject card = card(data, o);
        return card == null ? "" : fmt(num(Data.str(card, "balance")));
    }

    private static Map<String, Object> row(Data data, JsonObject o) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", recordId(data, o));
        row.put("consumptionType", consumptionType(o));
        row.put("consumptionName", consumptionName(o));
        row.put("storeName", Data.str(o, "storeName"));
        row.put("payType", Data.str(o, "payType"));
        row.put("payTypeName", payTypeName(data, o));
        row.put("createTime", Data.str(o, "time"));
        row.put("money", money(o));
        row.put("paidMoney", Data.str(o, "amount"));
        row.put("oilType", Data.str(o, "oilName"));
        row.put("oilLitre", Data.str(o, "litres"));
        row.put("newTotalBalance", balance(data, o));
        row.put("reversible", false);
        return row;
    }

    private static Map<String, Object> detail(Data data, JsonObject o) {
        JsonObject card = card(data, o);
        String kind = Data.str(o, "kind");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("consumptionName", consumptionName(o));
        d.put("consumptionType", consumptionType(o));
        d.put("createTime", Data.str(o, "time"));
        d.put("payTypeName", payTypeName(data, o));
        d.put("cardNo", card == null ? "" : Data.str(card, "cardNo"));
        d.put("number", Data.str(o, "orderId"));
        d.put("storeName", Data.str(o, "storeName"));
        d.put("money", money(o));
        d.put("paidMoney", Data.str(o, "amount"));
        d.put("payInfo", Data.str(o, "remark"));
        d.put("payStatus", Data.str(o, "status"));
        d.put("newBalance", balance(data, o));
        d.put("newTotalBalance", balance(data, o));
        d.put("integralAmount", "0.00");
        if ("recharge".equals(kind)) {
            double gift = num(Data.str(o, "gift"));
            d.put("donationAmount", fmt(gift));
            d.put("arrivalAmount", fmt(num(Data.str(o, "amount")) + gift));
            return d;
        }
        d.put("oilGunName", gunName(data, o));
        d.put("oilType", orEmpty(Data.str(o, "oilName")));
        d.put("oilPrice", orEmpty(Data.str(o, "price")));
        d.put("oilLitre", orEmpty(Data.str(o, "litres")));
        d.put("oilMoney", fmt(num(Data.str(o, "oilMoney"))));
        d.put("otherMoney", fmt(num(Data.str(o, "goodsMoney"))));
        d.put("couponValue", fmt(num(Data.str(o, "couponValue"))));
        d.put("discountAmount", fmt(num(Data.str(o, "discount"))));
        if ("groupbuy".equals(kind)) {
            d.put("groupBuyAmount", Data.str(o, "amount"));
            d.put("moneyDetail", "拼团预付");
        } else {
            d.put("groupBuyAmount", fmt(num(Data.str(o, "joinAmount"))));
            d.put("groupBuyCheapAmount", fmt(num(Data.str(o, "hbSubsidy"))));
            double goods = num(Data.str(o, "goodsMoney"));
            d.put("moneyDetail", "油品￥" + fmt(num(Data.str(o, "amount")) - goods) + "，商品￥" + fmt(goods));
        }
        return d;
    }

    private static String gunName(Data data, JsonObject o) {
        JsonObject cfg = PayRoutes.payStore(data, Data.str(o, "storeId"));
        if (cfg.has("oilGuns")) {
            for (JsonObject g : objects(cfg.getAsJsonArray("oilGuns"))) {
                if (Data.str(g, "id").equals(Data.str(o, "oilGunId"))) return Data.str(g, "name");
            }
        }
        return "";
    }

    private static List<JsonObject> users(Data data, String storeId) {
        for (JsonObject st : objects(data.array("stores"))) {
            if (Data.str(st, "storeId").equals(storeId) && st.has("users")) return objects(st.getAsJsonArray("users"));
        }
        return new ArrayList<>();
    }

    private static String orEmpty(String v) {
        return v == null ? "" : v;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
