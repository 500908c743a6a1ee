/*
 * Stand-in backend: the points mall. Goods of each store with their points price, stock and
 * exchanged count (seed section "mall": goods, dayParts, reservations), the reservation form
 * (pick-up date and day part), reserving (spends the member's points — members[].points, with a
 * line in the points history — and the goods' stock), my reservations by state, the pick-up code
 * and cancelling (points and stock go back). Reservation states: enabled (waiting to be picked
 * up), disabled (cancelled), exchanged (picked up at the station).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class MallRoutes {
    /** Rows a page of my reservations. */
    static final int RESERVE_PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    private MallRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data;

        // The store's goods that can be reserved now (in stock), paged.
        s.on("reserveGoods/store/integralGoodsList", req -> {
            String storeId = req.param("storeId", "");
            List<Map<String, Object>> all = new ArrayList<>();
            for (JsonObject g : goods(d)) {
                if (storeId.equals(Data.str(g, "storeId")) && num(g, "stock") > 0) all.add(goodsRow(s, g));
            }
            int size = Math.max(1, req.intParam("pageSize", 20));
            int page = Math.max(1, req.intParam("curPage", 1));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("total", all.size());
            bean.put("pageCount", (all.size() + size - 1) / size);
            bean.put("list", new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))));
            return Reply.ok(bean);
        });

        // The reservation form of one goods: its details, how many are left, the member's points.
        s.on("reserveGoods/initializeReserve", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject g = storeGoods(d, m, req.param("integralGoodsId", ""));
            if (g == null) return Reply.fail("商品不存在");
            if (num(g, "stock") <= 0) return Reply.fail("该商品已兑完");
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("integralGoodsId", num(g, "integralGoodsId"));
            vo.put("goodsName", Data.str(g, "name"));
            vo.put("goodsPhotoUrl", PayRoutes.url(s, Data.str(g, "photo")));
            vo.put("integralPrice", num(g, "integralPrice"));
            vo.put("hasExchangedAmount", num(g, "hasExchangedAmount"));
            vo.put("amount", num(g, "stock"));
            vo.put("memberIntegral", num(m, "points"));
            vo.put("storeName", Data.str(m, "storeName"));
            vo.put("phone", Data.str(m, "phone"));
            return Reply.ok(vo);
        });

        s.on("reserveGoods/prickupDayPart", req -> Reply.ok(d.section("mall").getAsJsonArray("dayParts")));

        // Reserving: checks the form, then takes the stock and the points.
        s.on("reserveGoods/save", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject g = storeGoods(d, m, req.param("integralGoodsId", ""));
            if (g == null) return Reply.fail("商品不存在");
            int amount = req.intParam("amount", 0);
            if (amount <= 0) return Reply.fail("兑换数量有误");
            LocalDate date;
            try {
                date = LocalDate.parse(req.param("reservePickupDate", ""));
            } catch (RuntimeException e) {
                return Reply.fail("取货日期有误");
            }
            if (date.isBefore(LocalDate.now())) return Reply.fail("取货日期不能小于今天");
            JsonObject part = dayPart(d, req.param("reservePickupDayPart", ""));
            if (part == null) return Reply.fail("请选择取货时段");
            String phone = req.param("phone", "");
            if (phone.isEmpty()) return Reply.fail("请填写联系电话");
            int stock = num(g, "stock");
            if (stock < amount) return Reply.fail("库存不足，仅剩" + stock + "件");
            int cost = num(g, "integralPrice") * amount;
            int points = num(m, "points");
            if (points < cost) return Reply.fail("积分不足，兑换需" + cost + "积分，当前积分" + points);

            MineRoutes.addPoints(d, m, -cost, "积分兑换");
            g.addProperty("stock", stock - amount);
            g.addProperty("hasExchangedAmount", num(g, "hasExchangedAmount") + amount);
            JsonObject r = new JsonObject();
            r.addProperty("id", nextId(d));
            r.addProperty("memberId", Data.str(m, "memberId"));
            r.addProperty("storeId", Data.str(m, "storeId"));
            r.addProperty("integralGoodsId", num(g, "integralGoodsId"));
            r.addProperty("goodsName", Data.str(g, "name"));
            r.addProperty("storeName", Data.str(m, "storeName"));
            r.addProperty("amount", amount);
            r.addProperty("integralPrice", num(g, "integralPrice"));
            r.addProperty("integralAmount", cost);
            r.addProperty("reservePickupDate", date.toString());
            r.addProperty("reservePickupDayPart", Data.str(part, "id"));
            r.addProperty("phone", phone);
            r.addProperty("status", "enabled");
            r.addProperty("pickupCode", String.format(Locale.ROOT, "%08d", RANDOM.nextInt(100_000_000)));
            r.addProperty("createTime", now());
            reservations(d).add(r);
            return Reply.ok(Data.str(r, "id"));
        });

        // My reservations, newest first: "enabled" gives those not picked up (waiting or
        // cancelled), "exchanged" those picked up.
        s.on("reserveGoods/list", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            boolean taken = "exchanged".equals(req.param("status"));
            List<Map<String, Object>> all = new ArrayList<>();
            JsonArray rs = reservations(d);
            for (int i = rs.size() - 1; i >= 0; i--) {
                JsonObject r = rs.get(i).getAsJsonObject();
                if (Data.str(m, "memberId").equals(Data.str(r, "memberId"))
                        && taken == "exchanged".equals(Data.str(r, "status"))) {
                    all.add(reservationRow(s, d, r));
                }
            }
            int page = Math.max(1, req.intParam("curPage", 1));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("total", all.size());
            bean.put("pageCount", (all.size() + RESERVE_PAGE_SIZE - 1) / RESERVE_PAGE_SIZE);
            bean.put("curPage", page);
            bean.put("list", new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * RESERVE_PAGE_SIZE),
                    Math.min(all.size(), page * RESERVE_PAGE_SIZE))));
            return Reply.ok(bean);
        });

        // The code the station scans to hand the goods over (read as BaseMsg and as ResultBean).
        s.on("reserveGoods/pickupCode", req -> {
            JsonObject r = myReservation(d, req);
            if (r == null) return Reply.fail("预订不存在");
            if (!"enabled".equals(Data.str(r, "status"))) return Reply.fail("该预订已" + statusName(r) + "，没有取件码");
            JsonObject g = goodsById(d, Data.str(r, "integralGoodsId"));
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("pickupCode", Data.str(r, "pickupCode"));
            vo.put("goodsName", Data.str(r, "goodsName"));
            vo.put("goodsPhotoUrl", g == null ? "" : PayRoutes.url(s, Data.str(g, "photo")));
            vo.put("storeName", Data.str(r, "storeName"));
            return Reply.ok(vo);
        });

        // Cancelling a waiting reservation gives its points and stock back.
        s.on("reserveGoods/cancel", req -> {
            JsonObject r = myReservation(d, req);
            if (r == null) return Reply.fail("预订不存在");
            if (!"enabled".equals(Data.str(r, "status"))) return Reply.fail("该预订已" + statusName(r) + "，不能取消");
            JsonObject m = d.member(req);
            int amount = num(r, "amount");
            MineRoutes.addPoints(d, m, num(r, "integralAmount"), "取消兑换退还");
            JsonObject g = goodsById(d, Data.str(r, "integralGoodsId"));
            if (g != null) {
                g.addProperty("stock", num(g, "stock") + amount);
                g.addProperty("hasExchangedAmount", Math.max(0, num(g, "hasExchangedAmount") - amount));
            }
            r.addProperty("status", "disabled");
            return Reply.ok("取消成功");
        });
    }

    /** The reservation with the request's id, if it is the requesting member's. */
    private static JsonObject myReservation(Data d, StubServer.Req req) {
        JsonObject m = d.member(req);
        if (m == null) return null;
        for (JsonElement e : reservations(d)) {
            JsonObject r = e.getAsJsonObject();
            if (req.param("id", "").equals(Data.str(r, "id")) && Data.str(m, "memberId").equals(Data.str(r, "memberId"))) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, Object> goodsRow(StubServer s, JsonObject g) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("integralGoodsId", num(g, "integralGoodsId"));
        v.put("name", Data.str(g, "name"));
        v.put("photoUrl", PayRoutes.url(s, Data.str(g, "photo")));
        v.put("integralPrice", num(g, "integralPrice"));
        v.put("hasExchangedAmount", num(g, "hasExchangedAmount"));
        return v;
    }

    private static Map<String, Object> reservationRow(StubServer s, Data d, JsonObject r) {
        JsonObject g = goodsById(d, Data.str(r, "integralGoodsId"));
        JsonObject part = dayPart(d, Data.str(r, "reservePickupDayPart"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", Data.str(r, "id"));
        v.put("goodsName", Data.str(r, "goodsName"));
        v.put("goodsPhotoUrl", g == null ? "" : PayRoutes.url(s, Data.str(g, "photo")));
        v.put("storeName", Data.str(r, "storeName"));
        v.put("amount", num(r, "amount"));
        v.put("integralPrice", num(r, "integralPrice"));
        v.put("integralAmount", num(r, "integralAmount"));
        v.put("hasExchangedAmount", g == null ? "0" : String.valueOf(num(g, "hasExchangedAmount")));
        v.put("reservePickupDate", Data.str(r, "reservePickupDate"));
        v.put("reservePickupDayPart", Data.str(r, "reservePickupDayPart"));
        v.put("reservePickupDayPartName", part == null ? "" : Data.str(part, "name"));
        v.put("phone", Data.str(r, "phone"));
        v.put("status", Data.str(r, "status"));
        v.put("statusName", statusName(r));
        v.put("exchangeDate", Data.str(r, "exchangeDate"));
        return v;
    }

    private static String statusName(JsonObject r) {
        String st = Data.str(r, "status");
        return "exchanged".equals(st) ? "取货" : "disabled".equals(st) ? "取消" : "预订";
    }

    /** A goods of the member's own store. */
    private static JsonObject storeGoods(Data d, JsonObject m, String goodsId) {
        JsonObject g = goodsById(d, goodsId);
        return g != null && Data.str(m, "storeId").equals(Data.str(g, "storeId")) ? g : null;
    }

    private static JsonObject goodsById(Data d, String goodsId) {
        for (JsonObject g : goods(d)) {
            if (String.valueOf(num(g, "integralGoodsId")).equals(goodsId)) return g;
        }
        return null;
    }

    private static JsonObject dayPart(Data d, String id) {
        for (JsonElement e : d.section("mall").getAsJsonArray("dayParts")) {
            if (id.equals(Data.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> goods(Data d) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray a = d.section("mall").getAsJsonArray("goods");
        if (a != null) for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    /** The reservations of all members (seed "mall".reservations, kept in memory). */
    public static JsonArray reservations(Data d) {
        JsonObject mall = d.section("mall");
        if (!mall.has("reservations")) mall.add("reservations", new JsonArray());
        if (!d.seed.has("mall")) d.seed.add("mall", mall);
        return mall.getAsJsonArray("reservations");
    }

    /** The goods with this id (for tests and the station side), or null. */
    public static JsonObject goods(Data d, int integralGoodsId) {
        return goodsById(d, String.valueOf(integralGoodsId));
    }

    private static String nextId(Data d) {
        int max = 9000;
        for (JsonElement e : reservations(d)) {
            try {
                max = Math.max(max, Integer.parseInt(Data.str(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
                // ids are numbers in the seed
            }
        }
        return String.valueOf(max + 1);
    }

    private static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
