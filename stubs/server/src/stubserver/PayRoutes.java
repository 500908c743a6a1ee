/*
 * Stand-in backend: refuel and pay. Oil guns, pay-way promotions and shop goods of each store
 * (seed section "pay"), the members' coupons (top-level "coupons", shared with my coupons), the
 * pay password check (members' payPwd), balance payment (moves the card balance), online payment
 * (orders wait in "paying": the payment service is a stand-in that never pays by itself; only a
 * test's own call, markPaid / markFailed, settles an order), order state, balance detail.
 * Answered elsewhere: whether a password is set (TransferRoutes), a coupon's rules (MineRoutes),
 * cancelling an order (OrderRoutes).
 * Orders are kept in the top-level in-memory list "orders" (read by the orders area as well):
 * {orderId, kind, memberId, storeId, storeName, payType, cardId, oilGunId, oilName, price, litres,
 *  oilMoney, couponId, couponValue, discount, hbSubsidy, joinAmount, goodsMoney, goods[], amount,
 *  status (paying | paid | closed | cancelled), remark, time}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PayRoutes {
    static final int COUPON_PAGE_SIZE = 10;

    private PayRoutes() {
    }

    static void register(StubServer s) {
        Data data = s.data;

        s.on("store/getStoreAndOilGunList", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            String serial = req.param("seriesNumber", "");
            JsonObject store = storeBySerial(data, serial);
            if (store == null || !Data.str(store, "storeId").equals(Data.str(m, "storeId"))) {
                return Reply.fail("门店不存在");
            }
            JsonObject cfg = payStore(data, Data.str(store, "storeId"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", Data.str(store, "storeId"));
            bean.put("name", Data.str(store, "storeName"));
            bean.put("seriesNumber", Data.str(store, "seriesNumber"));
            bean.put("address", Data.str(store, "address"));
            bean.put("phone", Data.str(store, "phone"));
            bean.put("latitude", Data.str(store, "latitude"));
            bean.put("longitude", Data.str(store, "longitude"));
            List<Map<String, Object>> images = new ArrayList<>();
            String logo = Data.str(cfg, "logo");
            if (logo != null && !logo.isEmpty()) {
                Map<String, Object> img = new LinkedHashMap<>();
                img.put("photoURL", url(s, logo));
                images.add(img);
            }
            bean.put("gisImageVos", images);
            bean.put("oilGunList", cfg.has("oilGuns") ? cfg.getAsJsonArray("oilGuns") : new JsonArray());
            return Reply.ok(bean);
        });

        // Warm-up of the member's oil coupons: unused coupons past their end date become overdue.
        s.on("memberCoupon/init/oilCoupons", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            String today = LocalDate.now().toString();
            for (JsonObject c : objects(data.array("coupons"))) {
                if (isMine(c, m) && "unused".equals(Data.str(c, "status"))
                        && Data.str(c, "endDate") != null && Data.str(c, "endDate").compareTo(today) < 0) {
                    c.addProperty("status", "overdue");
                }
            }
            return Reply.ok(null);
        });

        // The best coupon for an amount and gun first, the member's current choice kept server-side.
        s.on("memberCoupon/oilBestChoiceCache", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject gun = gun(data, Data.str(m, "storeId"), req.param("oilGunId", ""));
            if (gun == null) return Reply.fail("油枪不存在");
            List<JsonObject> usable = usableCoupons(data, m, num(req.param("enableAmount")), gun);
            boolean useable = bool(payStore(data, Data.str(m, "storeId")), "couponUseable");
            List<JsonObject> page = useable && !usable.isEmpty() ? usable.subList(0, 1) : new ArrayList<>();
            m.addProperty("couponChoice", page.isEmpty() ? -1 : page.get(0).get("id").getAsInt());
            return Reply.ok(couponPage(useable ? page : new ArrayList<>(), 1, page.size(), useable));
        });

        s.on("memberCoupon/oilChoicesCache", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject gun = gun(data, Data.str(m, "storeId"), req.param("oilGunId", ""));
            if (gun == null) return Reply.fail("油枪不存在");
            boolean useable = bool(payStore(data, Data.str(m, "storeId")), "couponUseable");
            List<JsonObject> usable = useable ? usableCoupons(data, m, num(req.param("enableAmount")), gun) : new ArrayList<>();
            m.addProperty("couponChoice", req.intParam("id", -1));
            int page = Math.max(1, req.intParam("curPage", 1));
            int from = Math.min(usable.size(), (page - 1) * COUPON_PAGE_SIZE);
            int to = Math.min(usable.size(), from + COUPON_PAGE_SIZE);
            return Reply.ok(couponPage(usable.subList(from, to), page, usable.size(), useable));
        });

        s.on("goods/recommendGoods", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject g : objects(data.section("pay").getAsJsonArray("goods"))) {
                if (!Data.str(g, "storeId").equals(Data.str(m, "storeId"))) continue;
                if (num(Data.str(g, "stock")) <= 0) continue;
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", Data.str(g, "id"));
                vo.put("name", Data.str(g, "name"));
                vo.put("price", Data.str(g, "price"));
                vo.put("photo", url(s, Data.str(g, "photo")));
                vo.put("stock", Data.str(g, "stock"));
                list.add(vo);
            }
            return Reply.ok(list);
        });

        // Pay ways of the member for this order, each with its promotion.
        s.on("payment/getPromotionMoney", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            if (!Data.str(m, "seriesNumber").equals(req.param("serialNumber", ""))) return Reply.fail("门店信息不正确");
            Quote q = quote(data, m, req, false);
            if (q.error != null) return Reply.fail(q.error);
            return Reply.ok(payways(data, m, q.gun, q.litres));
        });

        s.on("wechatMember/checkPayPassword", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            return Reply.ok(pwdOk(m, req.param("payment")) ? "0" : "1");
        });

        s.on("payment/savePaymentAndPayBalace", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            if (!Data.str(m, "seriesNumber").equals(req.param("serialNumber", ""))) return Reply.fail("门店信息不正确");
            if (!pwdOk(m, req.param("payment"))) return Reply.fail("支付密码错误");
            Quote q = quote(data, m, req, true);
            if (q.error != null) return Reply.fail(q.error);
            JsonObject card = card(data, m, req.param("cardId", ""));
            if (card == null) return Reply.fail("储值卡不存在");
            if (!cardFitsGun(card, q.gun)) return Reply.fail("该储值卡不能用于此油品");
            double discount = balanceDiscount(data, m, q.litres);
            double due = q.due(discount);
            if (num(Data.str(card, "balance")) < due) return Reply.fail("储值卡余额不足");
            card.addProperty("balance", round(num(Data.str(card, "balance")) - due));
            JsonObject order = refuelOrder(data, m, q, "BALANCE", Data.str(card, "cardId"), discount, due);
            order.addProperty("balanceAfter", fmt(num(Data.str(card, "balance"))));
            settleRefuel(data, order);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("orderId", Data.str(order, "orderId"));
            return Reply.ok(result);
        });

        // Online payment: the order waits in "paying" until the payment service reports.
        s.on("payment/saveMemberPayment", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            if (!Data.str(m, "seriesNumber").equals(req.param("serialNumber", ""))) return Reply.fail("门店信息不正确");
            String payType = req.param("payType", "");
            if (!payKeys(data, Data.str(m, "storeId")).contains(payType) || "BALANCE".equals(payType)) {
                return Reply.fail("不支持的支付方式");
            }
            Quote q = quote(data, m, req, true);
            if (q.error != null) return Reply.fail(q.error);
            JsonObject order = refuelOrder(data, m, q, payType, "", 0, q.due(0));
            order.addProperty("status", "paying");
            order.addProperty("remark", "支付中");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("orderId", Data.str(order, "orderId"));
            return Reply.ok(result);
        });

        s.on("payment/pay", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject order = order(data, m, req.param("orderId", ""));
            if (order == null) return Reply.fail("订单不存在");
            if (!"paying".equals(Data.str(order, "status"))) return Reply.fail("订单" + Data.str(order, "remark"));
            return Reply.ok(cashierUrl(s, order));
        });

        s.on("payment/cashier", req -> {
            JsonObject order = null;
            for (JsonObject o : objects(data.array("orders"))) {
                if (req.param("orderId", "").equals(Data.str(o, "orderId"))) order = o;
            }
            String body = order == null ? "<p>订单不存在</p>"
                    : "<p>订单 " + Data.str(order, "orderId") + "</p><p>应付 ￥" + Data.str(order, "amount")
                    + "</p><p>" + Data.str(order, "remark") + "</p>";
            return new Reply.Raw("text/html;charset=utf-8",
                    ("<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body>" + body + "</body></html>")
                            .getBytes(StandardCharsets.UTF_8));
        });

        s.on("payment/order/query", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject order = order(data, m, req.param("id", ""));
            if (order == null) return Reply.fail("订单不存在");
            return Reply.ok(state(order));
        });

        // All the cards of one person (one phone, a member at several stores), store by store.
        s.on("wechatMember/accountByPhone", req -> {
            JsonObject m = data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            String phone = req.param("phone", "");
            if (!phone.equals(Data.str(m, "phone"))) return Reply.fail("只能查询本人的账户");
            double sumBalance = 0, sumGift = 0, sumFreezen = 0;
            List<Map<String, Object>> stores = new ArrayList<>();
            for (JsonObject member : objects(data.array("members"))) {
                if (!phone.equals(Data.str(member, "phone"))) continue;
                List<Map<String, Object>> details = new ArrayList<>();
                for (JsonObject c : objects(data.array("cards"))) {
                    if (!Data.str(member, "memberId").equals(Data.str(c, "memberId"))) continue;
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("accountName", Data.str(c, "accountName"));
                    d.put("cardNo", Data.str(c, "cardNo"));
                    d.put("cardBalance", fmt(num(Data.str(c, "balance"))));
                    d.put("cardGift", fmt(num(Data.str(c, "gift"))));
                    d.put("cardFreezen", fmt(num(Data.str(c, "freezen"))));
                    details.add(d);
                    sumBalance += num(Data.str(c, "balance"));
                    sumGift += num(Data.str(c, "gift"));
                    sumFreezen += num(Data.str(c, "freezen"));
                }
                if (details.isEmpty()) continue;
                Map<String, Object> acc = new LinkedHashMap<>();
                acc.put("storeName", Data.str(member, "storeName"));
                acc.put("photoUrl", url(s, Data.str(payStore(data, Data.str(member, "storeId")), "logo")));
                acc.put("detailList", details);
                stores.add(acc);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("sumBalance", fmt(sumBalance));
            bean.put("sumGift", fmt(sumGift));
            bean.put("sumFreezen", fmt(sumFreezen));
            bean.put("stroeAccountList", stores);
            return Reply.ok(bean);
        });
    }

    // ---- the payment service's report: only a test's own call settles an online order ----

    /** The payment service reports the order paid. */
    public static void markPaid(StubServer s, String orderId) {
        synchronized (s) {
            JsonObject order = anyOrder(s.data, orderId);
            if (order == null || !"paying".equals(Data.str(order, "status"))) return;
            order.addProperty("status", "paid");
            order.addProperty("remark", "支付成功");
            if ("groupbuy".equals(Data.str(order, "kind"))) {
                GroupBuyRoutes.settle(s.data, order);
            } else {
                settleRefuel(s.data, order);
            }
        }
    }

    /** The payment service reports the order closed unpaid. */
    public static void markFailed(StubServer s, String orderId) {
        synchronized (s) {
            JsonObject order = anyOrder(s.data, orderId);
            if (order == null || !"paying".equals(Data.str(order, "status"))) return;
            order.addProperty("status", "closed");
            order.addProperty("remark", "支付失败");
        }
    }

    /** The orders kept so far (tests read ids and states here). */
    public static List<JsonObject> orders(StubServer s) {
        return objects(s.data.array("orders"));
    }

    // ---- amounts ----

    /** What an order is made of, checked against the server's own prices, coupons and teams. */
    static final class Quote {
        String error;
        JsonObject gun;
        double price, oilMoney, litres, couponValue, subsidy, join, goodsMoney;
        JsonObject coupon;
        JsonObject teamMember;
        JsonArray goods = new JsonArray();

        /** Oil after coupon, promotion, team subsidy and prepaid amount (not below 0), plus goods. */
        double due(double discount) {
            double oil = Math.max(0, oilMoney - couponValue - discount - subsidy - join);
            return round(round(oil) + goodsMoney);
        }
    }

    private static Quote quote(Data data, JsonObject m, StubServer.Req req, boolean withGoods) {
        Quote q = new Quote();
        q.gun = gun(data, Data.str(m, "storeId"), req.param("oilGunId", ""));
        if (q.gun == null) return fail(q, "油枪不存在");
        q.price = num(Data.str(q.gun, "price"));
        q.oilMoney = round(num(req.param("oilMoney")));
        if (q.oilMoney <= 0 || q.price <= 0) return fail(q, "加油金额不正确");
        q.litres = q.oilMoney / q.price;
        String couponId = req.param("couponId", "");
        if (!couponId.isEmpty() && !"-1".equals(couponId)) {
            q.coupon = coupon(data, m, couponId);
            if (q.coupon == null || !bool(payStore(data, Data.str(m, "storeId")), "couponUseable")
                    || !usableCoupons(data, m, q.oilMoney, q.gun).contains(q.coupon)) {
                return fail(q, "优惠券不可用");
            }
            q.couponValue = num(Data.str(q.coupon, "value"));
        }
        String myTeamId = req.param("groupBuyTeamDetailId", "");
        if (!myTeamId.isEmpty()) {
            q.teamMember = GroupBuyRoutes.refuelMember(data, m, myTeamId);
            if (q.teamMember == null) return fail(q, "拼团信息无效或已使用");
            if (q.coupon != null && !GroupBuyRoutes.enjoyOffer(data, myTeamId)) return fail(q, "拼团加油不能使用优惠券");
            q.subsidy = round(q.litres * GroupBuyRoutes.priceReduce(data, myTeamId));
            q.join = num(Data.str(q.teamMember, "joinAmount"));
        }
        if (withGoods && req.json != null && req.json.has("paymentGoods") && req.json.get("paymentGoods").isJsonArray()) {
            for (JsonElement e : req.json.getAsJsonArray("paymentGoods")) {
                JsonObject bought = e.getAsJsonObject();
                int count = bought.has("goodsCount") ? bought.get("goodsCount").getAsInt() : 0;
                if (count <= 0) continue;
                JsonObject g = goods(data, Data.str(m, "storeId"), Data.str(bought, "goodsId"));
                if (g == null) return fail(q, "商品不存在");
                if (count > num(Data.str(g, "stock"))) return fail(q, Data.str(g, "name") + "库存不足");
                double price = num(Data.str(g, "price"));
                q.goodsMoney = round(q.goodsMoney + price * count);
                JsonObject line = new JsonObject();
                line.addProperty("goodsId", Data.str(g, "id"));
                line.addProperty("name", Data.str(g, "name"));
                line.addProperty("price", Data.str(g, "price"));
                line.addProperty("count", count);
                q.goods.add(line);
            }
        }
        return q;
    }

    private static Quote fail(Quote q, String msg) {
        q.error = msg;
        return q;
    }

    /** The member's cards at this store (each with its promotion), then the online ways of the store. */
    private static List<Map<String, Object>> payways(Data data, JsonObject m, JsonObject gun, double litres) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> keys = payKeys(data, Data.str(m, "storeId"));
        if (keys.contains("BALANCE")) {
            double discount = balanceDiscount(data, m, litres);
            for (JsonObject c : objects(data.array("cards"))) {
                if (!Data.str(m, "memberId").equals(Data.str(c, "memberId"))) continue;
                if (gun != null && !cardFitsGun(c, gun)) continue;
                String cardNo = Data.str(c, "cardNo");
                Map<String, Object> way = new LinkedHashMap<>();
                way.put("key", "BALANCE");
                way.put("name", Data.str(c, "accountName"));
                way.put("value", Data.str(c, "accountName") + "(" + cardNo.substring(Math.max(0, cardNo.length() - 4)) + ")");
                way.put("storeName", Data.str(m, "storeName"));
                way.put("balance", fmt(num(Data.str(c, "balance"))));
                way.put("discountAmount", fmt(discount));
                way.put("cardId", Data.str(c, "cardId"));
                list.add(way);
            }
        }
        if (keys.contains("AL")) {
            Map<String, Object> way = new LinkedHashMap<>();
            way.put("key", "AL");
            way.put("name", "支付宝");
            way.put("value", "支付宝支付");
            way.put("storeName", Data.str(m, "storeName"));
            way.put("balance", "");
            way.put("discountAmount", "0.00");
            way.put("cardId", "");
            list.add(way);
        }
        return list;
    }

    static List<Map<String, Object>> payways(Data data, JsonObject m) {
        return payways(data, m, null, 0);
    }

    private static double balanceDiscount(Data data, JsonObject m, double litres) {
        JsonObject cfg = payStore(data, Data.str(m, "storeId"));
        return round(litres * (cfg.has("balancePerLitre") ? cfg.get("balancePerLitre").getAsDouble() : 0));
    }

    private static JsonObject refuelOrder(Data data, JsonObject m, Quote q, String payType, String cardId,
                                          double discount, double due) {
        JsonObject o = newOrder(data, m, "refuel", payType, due);
        o.addProperty("cardId", cardId);
        o.addProperty("oilGunId", Data.str(q.gun, "id"));
        o.addProperty("oilName", Data.str(q.gun, "oilTypeName"));
        o.addProperty("price", Data.str(q.gun, "price"));
        o.addProperty("litres", fmt(q.litres));
        o.addProperty("oilMoney", fmt(q.oilMoney));
        o.addProperty("couponId", q.coupon == null ? "" : Data.str(q.coupon, "id"));
        o.addProperty("couponValue", fmt(q.couponValue));
        o.addProperty("discount", fmt(discount));
        o.addProperty("hbSubsidy", fmt(q.subsidy));
        o.addProperty("joinAmount", fmt(q.join));
        o.addProperty("myTeamId", q.teamMember == null ? "" : Data.str(q.teamMember, "myTeamId"));
        o.addProperty("goodsMoney", fmt(q.goodsMoney));
        o.add("goods", q.goods);
        return o;
    }

    static JsonObject newOrder(Data data, JsonObject m, String kind, String payType, double amount) {
        JsonArray orders = data.array("orders");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "O" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + (10001 + orders.size()));
        o.addProperty("kind", kind);
        o.addProperty("memberId", Data.str(m, "memberId"));
        o.addProperty("storeId", Data.str(m, "storeId"));
        o.addProperty("storeName", Data.str(m, "storeName"));
        o.addProperty("payType", payType);
        o.addProperty("amount", fmt(amount));
        o.addProperty("status", "paid");
        o.addProperty("remark", "支付成功");
        o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        orders.add(o);
        return o;
    }

    /** A paid refuel order: its coupon is used, its goods leave the stock, its team share is spent. */
    private static void settleRefuel(Data data, JsonObject order) {
        String couponId = Data.str(order, "couponId");
        for (JsonObject c : objects(data.array("coupons"))) {
            if (couponId != null && couponId.equals(Data.str(c, "id"))) c.addProperty("status", "used");
        }
        for (JsonObject line : objects(order.getAsJsonArray("goods"))) {
            for (JsonObject g : objects(data.section("pay").getAsJsonArray("goods"))) {
                if (Data.str(g, "id").equals(Data.str(line, "goodsId"))) {
                    g.addProperty("stock", String.valueOf((int) num(Data.str(g, "stock")) - line.get("count").getAsInt()));
                }
            }
        }
        String myTeamId = Data.str(order, "myTeamId");
        if (myTeamId != null && !myTeamId.isEmpty()) {
            GroupBuyRoutes.refueled(data, myTeamId, num(Data.str(order, "hbSubsidy")));
        }
    }

    static Map<String, Object> state(JsonObject order) {
        Map<String, Object> st = new LinkedHashMap<>();
        st.put("status", Data.str(order, "status"));
        st.put("remark", Data.str(order, "remark"));
        return st;
    }

    static String cashierUrl(StubServer s, JsonObject order) {
        return s.baseUrl() + StubServer.CONTEXT.substring(1) + "payment/cashier?orderId=" + Data.str(order, "orderId");
    }

    // ---- look-ups ----

    static JsonObject order(Data data, JsonObject m, String orderId) {
        JsonObject o = anyOrder(data, orderId);
        return o != null && Data.str(m, "memberId").equals(Data.str(o, "memberId")) ? o : null;
    }

    private static JsonObject anyOrder(Data data, String orderId) {
        for (JsonObject o : objects(data.array("orders"))) {
            if (orderId.equals(Data.str(o, "orderId"))) return o;
        }
        return null;
    }

    static boolean pwdOk(JsonObject m, String pwd) {
        String set = Data.str(m, "payPwd");
        return set != null && !set.isEmpty() && set.equals(pwd);
    }

    static JsonObject card(Data data, JsonObject m, String cardId) {
        for (JsonObject c : objects(data.array("cards"))) {
            if (Data.str(c, "cardId").equals(cardId) && Data.str(m, "memberId").equals(Data.str(c, "memberId"))) return c;
        }
        return null;
    }

    /** A petrol card pays petrol, a diesel card diesel, any other card every oil. */
    private static boolean cardFitsGun(JsonObject card, JsonObject gun) {
        String name = String.valueOf(Data.str(card, "accountName"));
        String catalog = Data.str(gun, "oilCatalog");
        if (name.contains("汽油")) return "汽油".equals(catalog);
        if (name.contains("柴油")) return "柴油".equals(catalog);
        return true;
    }

    static JsonObject storeBySerial(Data data, String serial) {
        for (JsonObject st : objects(data.array("stores"))) {
            if (serial.equals(Data.str(st, "seriesNumber"))) return st;
        }
        return null;
    }

    static JsonObject payStore(Data data, String storeId) {
        JsonObject stores = data.section("pay").getAsJsonObject("stores");
        JsonObject cfg = stores == null || storeId == null ? null : stores.getAsJsonObject(storeId);
        return cfg == null ? new JsonObject() : cfg;
    }

    static List<String> payKeys(Data data, String storeId) {
        List<String> keys = new ArrayList<>();
        JsonObject cfg = payStore(data, storeId);
        if (cfg.has("payKeys")) for (JsonElement e : cfg.getAsJsonArray("payKeys")) keys.add(e.getAsString());
        return keys;
    }

    private static JsonObject gun(Data data, String storeId, String gunId) {
        JsonObject cfg = payStore(data, storeId);
        if (!cfg.has("oilGuns")) return null;
        for (JsonObject g : objects(cfg.getAsJsonArray("oilGuns"))) {
            if (Data.str(g, "id").equals(gunId)) return g;
        }
        return null;
    }

    private static JsonObject goods(Data data, String storeId, String goodsId) {
        for (JsonObject g : objects(data.section("pay").getAsJsonArray("goods"))) {
            if (Data.str(g, "id").equals(goodsId) && Data.str(g, "storeId").equals(storeId)) return g;
        }
        return null;
    }

    private static boolean isMine(JsonObject coupon, JsonObject m) {
        return Data.str(m, "memberId").equals(Data.str(coupon, "memberId"));
    }

    private static JsonObject coupon(Data data, JsonObject m, String id) {
        for (JsonObject c : objects(data.array("coupons"))) {
            if (isMine(c, m) && Data.str(c, "id").equals(id)) return c;
        }
        return null;
    }

    /** Unused, in date, at the member's store, within the amount and for the gun's oil; best first. */
    private static List<JsonObject> usableCoupons(Data data, JsonObject m, double amount, JsonObject gun) {
        String today = LocalDate.now().toString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(data.array("coupons"))) {
            if (!isMine(c, m) || !"unused".equals(Data.str(c, "status"))) continue;
            if (!Data.str(m, "storeId").equals(Data.str(c, "storeId"))) continue;
            if (Data.str(c, "endDate") != null && Data.str(c, "endDate").compareTo(today) < 0) continue;
            if (num(Data.str(c, "enableAmount")) > amount) continue;
            String catalog = Data.str(c, "oilCatalogName");
            if (!"通用".equals(catalog) && !String.valueOf(catalog).equals(Data.str(gun, "oilCatalog"))) continue;
            list.add(c);
        }
        list.sort((a, b) -> Double.compare(num(Data.str(b, "value")), num(Data.str(a, "value"))));
        return list;
    }

    private static Map<String, Object> couponPage(List<JsonObject> coupons, int page, int total, boolean useable) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject c : coupons) {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", c.get("id").getAsInt());
            for (String f : new String[]{"name", "sort", "sortName", "value", "enableAmount", "applyTypeName",
                    "oilCatalogName", "validityPeriod", "status", "code", "partnerName"}) {
                vo.put(f, Data.str(c, f));
            }
            vo.put("statusName", statusName(Data.str(c, "status")));
            list.add(vo);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("useable", useable);
        bean.put("total", total);
        bean.put("pages", (total + COUPON_PAGE_SIZE - 1) / COUPON_PAGE_SIZE);
        bean.put("curPage", page);
        bean.put("list", list);
        return bean;
    }

    private static String statusName(String status) {
        if ("unused".equals(status)) return "未使用";
        if ("used".equals(status)) return "已使用";
        return "已过期";
    }

    // ---- small helpers ----

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    static String url(StubServer s, String path) {
        if (path == null || path.isEmpty() || path.contains("://")) return path;
        return s.baseUrl() + StubServer.CONTEXT.substring(1) + path;
    }

    static boolean bool(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() && o.get(name).getAsBoolean();
    }

    static double num(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String fmt(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
