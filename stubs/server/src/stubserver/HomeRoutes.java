/*
 * Stand-in backend: the endpoints of the home and merchant tabs (adverts, banner, my stations,
 * station detail and comments, advert web pages, partner merchants and their coupons).
 * Seed section "home" of data.json:
 *   banners        [{id, storeId, title, introduce, photo, link, linkType}]       carousel links
 *   groupBuyLines  [{id, storeId, title, introduce, photo}]                        carousel group buys (id = activity id)
 *   adverts        [{id, seriesNumber, schemeName, introduce, photo, link, type, createTime}]
 *   storeDetails   [{storeId, intro, photos[], services[], oilGuns[{oilTypeName, price}],
 *                    incomeDetails[{name, content}], paymentDetails[{name, content}], activities[{name, content}]}]
 *   comments       [{storeId, icon, nickName, createTime, comment, replyList[{replyUserName, message, createTime}]}]
 *   partners       [{id, name, simpleName, type, photo, status, percapita, introduce, remark, officeHours,
 *                    phone, address, latitude, longitude (BD-09), photos[], recommend{storeIds[], order,
 *                    reason, big, middle, small, face}}]
 *   partnerCoupons [{id, partnerId, name, sort, value, enableAmount, validityPeriod, stock}]
 * State kept in the section: banner hitCount, advert shareCount; claimed partner coupons go to the shared
 * "coupons" (baseCouponGrouponType "partner", partnerCouponId), new memberships to the shared "members".
 * "photo"/"link" values without a scheme are paths on this server (pictures and HTML pages served here).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Each handler below reads and writes the seed's own JsonObjects. Changes such as hit counts,
 * stock, new members and claimed coupons therefore last for the life of the process and are seen
 * by every later request, and by other route classes that share the same Data.
 */
final class HomeRoutes {
    /**
     * Rows per page for both page() and pageBean(): page 1 is rows 0 to 9, page 2 is rows 10 to
     * 19.
     */
    static final int PAGE_SIZE = 10;

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        // Captured once, so every handler shares this object. When the seed has no "home" section,
        // section() returns a detached empty object, which still keeps counts for as long as the
        // process runs.
        JsonObject home = s.data.section("home");

        // Carousel of the login store: its advert links, its group buys and today's oil prices.
        s.on("advert/getAdvertList", req -> {
            // byKey returns null for a null value, so a request without storeId gets the failure
            // reply.
            JsonObject store = store(s, req.param("storeId"));
            if (store == null) return fail("门店不存在");
            // From here on storeId is known to match a store, so the equals calls below cannot be
            // made on null.
            String storeId = Data.str(store, "storeId");
            JsonArray line = new JsonArray();
            for (JsonObject b : objects(home, "banners")) {
                // Only banners of this store go into the carousel; banners without a storeId are
                // skipped as well.
                if (!storeId.equals(Data.str(b, "storeId"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Data.str(b, "id"));
                o.addProperty("title", Data.str(b, "title"));
                o.addProperty("introduce", Data.str(b, "introduce"));
                o.addProperty("photoUrl", url(s, Data.str(b, "photo")));
                o.addProperty("linkUrl", url(s, Data.str(b, "link")));
                o.addProperty("linkType", Data.str(b, "linkType"));
                line.add(o);
            }
            JsonArray groupBuy = new JsonArray();
            for (JsonObject g : objects(home, "groupBuyLines")) {
                if (!storeId.equals(Data.str(g, "storeId"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Data.str(g, "id"));
                o.addProperty("title", Data.str(g, "title"));
                o.addProperty("introduce", Data.str(g, "introduce"));
                o.addProperty("photoUrl", url(s, Data.str(g, "photo")));
                groupBuy.add(o);
            }
            JsonArray oilPrice = new JsonArray();
            // A store with no storeDetails entry gets an empty oilPrice array, not a failure.
            JsonObject detail = storeDetail(home, storeId);
            if (detail != null) {
                for (JsonObject gun : objects(detail, "oilGuns")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", Data.str(gun, "oilTypeName"));
                    o.addProperty("price", Data.str(gun, "price"));
                    oilPrice.add(o);
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("line", line);
            bean.add("groupBuy", groupBuy);
            bean.add("oilPrice", oilPrice);
            // Sent in both envelopes, so the same bean appears under Reply.ok's key and under
            // "messages".
            return both(bean);
        });

        // Activity articles of a store (by its serial), newest first, paged.
        s.on("advert/outAdvertPage", req -> {
            String serial = req.param("seriesNumber");
            // An empty serial is refused in the same way as a missing one.
            if (serial == null || serial.isEmpty()) return fail("门店序列号不能为空");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : objects(home, "adverts")) {
                if (serial.equals(Data.str(a, "seriesNumber"))) rows.add(a);
            }
            // Sorts on the createTime text, newest first. A missing createTime becomes the text
            // "null", and since 'n' sorts above any digit, such rows come first once the order is
            // reversed.
            rows.sort(Comparator.comparing((JsonObject a) -> String.valueOf(Data.str(a, "createTime"))).reversed());
            List<JsonElement> page = new ArrayList<>();
            // curPage defaults to 1. A value of 0 or below is clamped by page() to the first page.
            for (JsonObject a : page(rows, req.intParam("curPage", 1))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Data.str(a, "id"));
                o.addProperty("schemeName", Data.str(a, "schemeName"));
                o.addProperty("introduce", Data.str(a, "introduce"));
                o.addProperty("photoUrl", url(s, Data.str(a, "photo")));
                o.addProperty("linkUrl", url(s, Data.str(a, "link")));
                // The share address is the same page as the link.
                o.addProperty("shareUrl", url(s, Data.str(a, "link")));
                o.addProperty("type", Data.str(a, "type"));
                page.add(o);
            }
            // The requested curPage is echoed as sent, even when it lies past the last page and
            // the list is empty.
            return both(pageBean(page, rows.size(), req.intParam("curPage", 1)));
        });

        // A banner was opened: count it.
        s.on("advert/addHitCount", req -> {
            JsonObject b = byId(objects(home, "banners"), req.param("id"));
            if (b == null) return fail("广告不存在");
            // intOf treats a missing count as 0, so the first hit stores 1.
            int hits = intOf(b, "hitCount") + 1;
            b.addProperty("hitCount", hits);
            // The reply carries the new total as text.
            return result(String.valueOf(hits));
        });

        // A member shared an article.
        s.on("article/shareArticle", req -> {
            // Unlike addHitCount, sharing needs a known member before the article is looked up.
            if (s.data.member(req) == null) return fail("会员不存在");
            JsonObject a = byId(objects(home, "adverts"), req.param("id"));
            if (a == null) return fail("文章不存在");
            a.addProperty("shareCount", intOf(a, "shareCount") + 1);
            return result("分享成功");
        });

        // Every station where this person (by phone) is a member, with that membership's ids.
        s.on("appMember/memberStore", req -> {
            JsonObject me = s.data.member(req);
            if (me == null) return fail("会员不存在");
            String phone = Data.str(me, "phone");
            // The phone sent must be the one stored on the member the interceptor ids point to.
            if (!phone.equals(req.param("phone"))) return fail("手机号与会员不符");
            JsonArray list = new JsonArray();
            // Goes over every member row with the same phone, so the caller's own membership is
            // listed too, one entry per station.
            for (JsonObject m : objects(s.data.seed, "members")) {
                if (!phone.equals(Data.str(m, "phone"))) continue;
                JsonObject store = store(s, Data.str(m, "storeId"));
                // Memberships whose storeId has no row in "stores" are left out.
                if (store == null) continue;
                JsonObject detail = storeDetail(home, Data.str(store, "storeId"));
                JsonObject o = new JsonObject();
                o.addProperty("storeId", Data.str(store, "storeId"));
                o.addProperty("storeName", Data.str(store, "storeName"));
                o.addProperty("seriesNumber", Data.str(store, "seriesNumber"));
                o.addProperty("memberId", Data.str(m, "memberId"));
                o.addProperty("openid", Data.str(m, "openid"));
                o.addProperty("phone", Data.str(store, "phone"));
                o.addProperty("address", Data.str(store, "address"));
                o.addProperty("latitude", Data.str(store, "latitude"));
                o.addProperty("longitude", Data.str(store, "longitude"));
                // firstString gives "" when there are no photos, and url() passes "" through
                // unchanged.
                o.addProperty("storePhotoUrl", detail == null ? "" : url(s, firstString(detail, "photos")));
                o.add("activityList", detail == null ? new JsonArray() : activities(detail, "activities", store));
                list.add(o);
            }
            return result(list);
        });

        // The person becomes a member of the station with that serial (recording the referring staff).
        s.on("appMember/bindNewStore_h", req -> {
            JsonObject me = s.data.member(req);
            if (me == null) return fail("会员不存在");
            JsonObject store = null;
            for (JsonObject st : objects(s.data.seed, "stores")) {
                // There is no break, so when several stores share a serial the last one in the
                // seed is used.
                if (st.get("seriesNumber") != null && Data.str(st, "seriesNumber").equals(req.param("seriesNumber"))) store = st;
            }
            if (store == null) return fail("门店不存在");
            String phone = Data.str(me, "phone");
            // A person may hold only one membership per station, matched by phone and storeId.
            for (JsonObject m : objects(s.data.seed, "members")) {
                if (phone.equals(Data.str(m, "phone")) && Data.str(store, "storeId").equals(Data.str(m, "storeId"))) {
                    return fail("您已是该油站会员");
                }
            }
            JsonArray members = s.data.array("members");
            // The new id starts at member count plus one and is bumped past taken ids. For
            // example, with m1, m2 and m4 present, n starts at 4, which is taken, so the member
            // becomes m5 with openid o5.
            int n = members.size() + 1;
            while (byKey(objects(s.data.seed, "members"), "memberId", "m" + n) != null) n++;
            JsonObject m = new JsonObject();
            m.addProperty("memberId", "m" + n);
            m.addProperty("openid", "o" + n);
            m.addProperty("storeId", Data.str(store, "storeId"));
            m.addProperty("seriesNumber", Data.str(store, "seriesNumber"));
            m.addProperty("storeName", Data.str(store, "storeName"));
            m.addProperty("phone", phone);
            m.addProperty("userName", Data.str(me, "userName"));
            m.addProperty("points", 0);
            // Gson stores a null element as JsonNull, so Data.str reads this back as null (no pay
            // password yet).
            m.add("payPwd", null);
            // Without referee parameters, the referee is "" and the type is "user".
            m.addProperty("refereePerson", req.param("refereePerson", ""));
            m.addProperty("refereeType", req.param("refereeType", "user"));
            members.add(m);
            JsonObject login = new JsonObject();
            // The reply holds the ids the app needs to log in as the new membership.
            for (String k : new String[]{"memberId", "openid", "storeId", "storeName", "seriesNumber", "phone"}) {
                login.add(k, m.get(k));
            }
            return result(login);
        });

        // Station profile: pictures, services, fuel prices, recharge and spending promotions.
        s.on("store/getStorePromotions", req -> {
            // This endpoint takes the station under "id", not "storeId".
            JsonObject store = store(s, req.param("id"));
            if (store == null) return fail("油站不存在");
            JsonObject detail = storeDetail(home, Data.str(store, "storeId"));
            // With no detail, a fresh object stands in: text fields come out null and lists come
            // out empty. The arrays array() adds land on this throwaway object, not in the seed.
            if (detail == null) detail = new JsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("name", Data.str(store, "storeName"));
            o.addProperty("intro", Data.str(detail, "intro"));
            o.addProperty("address", Data.str(store, "address"));
            o.addProperty("phone", Data.str(store, "phone"));
            o.addProperty("latitude", Data.str(store, "latitude"));
            o.addProperty("longitude", Data.str(store, "longitude"));
            JsonArray images = new JsonArray();
            for (JsonElement p : array(detail, "photos")) {
                JsonObject img = new JsonObject();
                img.addProperty("photoURL", url(s, p.getAsString()));
                images.add(img);
            }
            o.add("gisImageVos", images);
            JsonArray services = new JsonArray();
            for (JsonElement sv : array(detail, "services")) {
                JsonObject so = new JsonObject();
                so.addProperty("name", sv.getAsString());
                services.add(so);
            }
            o.add("listService", services);
            // A deep copy, so the reply and the seed do not share the gun array.
            o.add("oilGunList", array(detail, "oilGuns").deepCopy());
            o.add("incomeDetails", activities(detail, "incomeDetails", store));
            o.add("paymentDetails", activities(detail, "paymentDetails", store));
            return result(o);
        });

        // Comments on the login station, newest first, with the station's replies.
        s.on("comment/queryStoreCommentList", req -> {
            String storeId = req.param("storeId");
            // A missing or unknown storeId fails here, which also keeps storeId non-null for the
            // loop below.
            if (store(s, storeId) == null) return fail("门店不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : objects(home, "comments")) {
                if (storeId.equals(Data.str(c, "storeId"))) rows.add(c);
            }
            rows.sort(Comparator.comparing((JsonObject c) -> String.valueOf(Data.str(c, "createTime"))).reversed());
            List<JsonElement> page = new ArrayList<>();
            for (JsonObject c : page(rows, req.intParam("curPage", 1))) {
                // Works on a copy, so removing storeId and rewriting icon leave the seed comment
                // unchanged.
                JsonObject o = c.deepCopy();
                o.remove("storeId");
                o.addProperty("icon", url(s, Data.str(c, "icon")));
                // Every comment carries a replyList, even when it is empty.
                if (!o.has("replyList")) o.add("replyList", new JsonArray());
                page.add(o);
            }
            return result(pageBean(page, rows.size(), req.intParam("curPage", 1)));
        });

        // Partners recommended at the login station, in display order.
        s.on("partner/recommendPartner", req -> {
            String storeId = req.param("storeId");
            if (store(s, storeId) == null) return fail("门店不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : objects(home, "partners")) {
                JsonObject r = p.getAsJsonObject("recommend");
                if (r == null) continue;
                JsonArray ids = r.getAsJsonArray("storeIds");
                // A recommend block without storeIds shows the partner at every station. A partner
                // without a recommend block is never recommended.
                if (ids != null && !ids.contains(new JsonPrimitive(storeId))) continue;
                rows.add(p);
            }
            // A missing order counts as 0 and sorts first. List.sort is stable, so partners with
            // equal order keep their seed order.
            rows.sort(Comparator.comparingInt(p -> intOf(p.getAsJsonObject("recommend"), "order")));
            JsonArray list = new JsonArray();
            for (JsonObject p : rows) {
                JsonObject r = p.getAsJsonObject("recommend");
                JsonObject o = new JsonObject();
                o.addProperty("partnerId", Data.str(p, "id"));
                o.addProperty("name", Data.str(p, "name"));
                o.addProperty("reason", Data.str(r, "reason"));
                o.addProperty("bigPhoto", url(s, Data.str(r, "big")));
                o.addProperty("middlePhoto", url(s, Data.str(r, "middle")));
                o.addProperty("smallPhoto", url(s, Data.str(r, "small")));
                o.addProperty("facePhoto", url(s, Data.str(r, "face")));
                list.add(o);
            }
            // This reply uses Reply.ok's envelope, not result's.
            return Reply.ok(list);
        });

        // Partners around a point (BD-09), by type and name, nearest first, paged.
        s.on("partner/surrounding/offers", req -> {
            double lat;
            double lng;
            try {
                // A missing coordinate makes parseDouble throw as well, so absent and malformed
                // values get the same failure.
                lat = Double.parseDouble(req.param("latitude"));
                lng = Double.parseDouble(req.param("longitude"));
            } catch (Exception e) {
                return Reply.fail("位置信息不正确");
            }
            String type = req.param("type", "");
            String name = req.param("name", "").trim();
            List<JsonObject> rows = new ArrayList<>();
            Map<JsonObject, Double> distance = new LinkedHashMap<>();
            for (JsonObject p : objects(home, "partners")) {
                // An empty type or name means no filter. The name filter is a substring match on
                // the trimmed text.
                if (!type.isEmpty() && !type.equals(Data.str(p, "type"))) continue;
                if (!name.isEmpty() && !String.valueOf(Data.str(p, "name")).contains(name)) continue;
                rows.add(p);
                // Straight-line distance from the haversine formula applied to the BD-09 numbers
                // as given; computed once per partner and reused for sorting and display.
                distance.put(p, meters(lat, lng, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble()));
            }
            // Nearest first. Equal distances keep seed order because the sort is stable.
            rows.sort(Comparator.comparingDouble(distance::get));
            List<JsonElement> page = new ArrayList<>();
            for (JsonObject p : page(rows, req.intParam("curPage", 1))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Data.str(p, "id"));
                o.addProperty("name", Data.str(p, "name"));
                o.addProperty("thumbnailPhotoUrl", url(s, Data.str(p, "photo")));
                o.addProperty("status", intOf(p, "status"));
                // Per-head spend as display text, prefixed with the currency sign.
                o.addProperty("percapita", "人均￥" + Data.str(p, "percapita"));
                o.addProperty("introduce", Data.str(p, "introduce"));
                o.addProperty("distance", distanceText(distance.get(p)));
                o.addProperty("coupons", couponSummary(home, Data.str(p, "id")));
                page.add(o);
            }
            return Reply.ok(pageBean(page, rows.size(), req.intParam("curPage", 1)));
        });

        // Merchant detail, with its coupons as this member sees them.
        s.on("partner/info", req -> {
            JsonObject p = byId(objects(home, "partners"), req.param("id"));
            if (p == null) return Reply.fail("商户不存在");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"simpleName", "address", "remark", "officeHours", "introduce", "phone"}) {
                o.addProperty(k, Data.str(p, k));
            }
            o.addProperty("status", intOf(p, "status"));
            o.addProperty("percapita", "人均￥" + Data.str(p, "percapita"));
            o.addProperty("latitude", Data.str(p, "latitude"));
            o.addProperty("longitude", Data.str(p, "longitude"));
            JsonArray photos = new JsonArray();
            for (JsonElement u : array(p, "photos")) photos.add(url(s, u.getAsString()));
            o.add("publicizeUrls", photos);
            JsonArray coupons = new JsonArray();
            // Claim status uses the raw memberId parameter without a member check, so an unknown
            // member sees every coupon with status 0.
            for (JsonObject c : partnerCoupons(home, Data.str(p, "id"))) coupons.add(coupon(s.data, c, req.param("memberId")));
            o.add("couponList", coupons);
            return Reply.ok(o);
        });

        // A merchant's coupons, paged, with status 1 for those this member has claimed.
        s.on("partner/coupons", req -> {
            String partnerId = req.param("partnerId");
            // Unknown merchants fail rather than returning an empty page.
            if (byId(objects(home, "partners"), partnerId) == null) return fail("商户不存在");
            List<JsonElement> page = new ArrayList<>();
            List<JsonObject> rows = partnerCoupons(home, partnerId);
            // The list is paged first and only that page is built into reply rows.
            for (JsonObject c : page(rows, req.intParam("curPage", 1))) page.add(coupon(s.data, c, req.param("memberId")));
            return result(pageBean(page, rows.size(), req.intParam("curPage", 1)));
        });

        // Claim a merchant coupon: once per member, while stock lasts.
        s.on("partner/coupon/get", req -> {
            JsonObject me = s.data.member(req);
            if (me == null) return fail("会员不存在");
            JsonObject c = byId(objects(home, "partnerCoupons"), req.param("couponId"));
            // The coupon must belong to the merchant named in the request. String.valueOf keeps a
            // coupon without a partnerId from failing with an exception.
            if (c == null || !String.valueOf(Data.str(c, "partnerId")).equals(req.param("partnerId"))) {
                return fail("优惠券不存在");
            }
            String memberId = Data.str(me, "memberId");
            // One claim per member per coupon, checked against the shared coupons list.
            if (claimed(s.data, memberId, Data.str(c, "id"))) return fail("您已领取过该优惠券");
            int stock = intOf(c, "stock");
            // A coupon with no stock field counts as 0 and can never be claimed.
            if (stock <= 0) return fail("优惠券已领完");
            // The stock is taken before the member's row is written, and the change is kept in the
            // seed.
            c.addProperty("stock", stock - 1);
            // The claimed coupon joins the member's coupons (我的优惠券), a merchant coupon row.
            JsonArray coupons = s.data.array("coupons");
            int id = 0;
            // The next id is one above the largest existing id. For example, ids 3 and 7 give 8,
            // and an empty list gives 1. Every row in "coupons" must have a numeric id.
            for (JsonElement e : coupons) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            JsonObject mc = new JsonObject();
            mc.addProperty("id", ++id);
            mc.addProperty("memberId", memberId);
            mc.addProperty("storeId", Data.str(me, "storeId"));
            mc.addProperty("partnerCouponId", Data.str(c, "id"));
            mc.addProperty("baseCouponGrouponType", "partner");
            mc.addProperty("partnerName", Data.str(byId(objects(home, "partners"), Data.str(c, "partnerId")), "name"));
            for (String k : new String[]{"name", "sort", "value", "enableAmount", "validityPeriod"}) mc.addProperty(k, Data.str(c, k));
            // The merchant coupon's validity text also serves as its end date.
            mc.addProperty("endDate", Data.str(c, "validityPeriod"));
            mc.addProperty("status", "unused");
            // The display code is the id padded to six digits; id 8 gives CP000008.
            mc.addProperty("code", String.format("CP%06d", id));
            coupons.add(mc);
            return result("领取成功");
        });

        // Pages the adverts and banners link to, and the pictures they show.
        s.on("home/page", req -> {
            // Adverts are searched first, so an advert wins over a banner that has the same id.
            String id = req.param("id", "");
            JsonObject a = byId(objects(home, "adverts"), id);
            if (a == null) a = byId(objects(home, "banners"), id);
            // An unknown id still gets an HTML page, not a failure envelope, since a web view
            // shows this reply.
            if (a == null) return new Reply.Raw("text/html;charset=utf-8", html("页面不存在", "<p>没有这个页面</p>"));
            // Adverts carry schemeName and banners carry title.
            String title = Data.str(a, a.has("schemeName") ? "schemeName" : "title");
            // part=2 is the detail page that the relative "查看详情" link on the first page opens.
            if ("2".equals(req.param("part"))) {
                return new Reply.Raw("text/html;charset=utf-8", html(title + "（详情）", "<p>活动细则：" + esc(Data.str(a, "introduce")) + "</p>"));
            }
            return new Reply.Raw("text/html;charset=utf-8", html(title,
                    "<p>" + esc(Data.str(a, "introduce")) + "</p><a id=\"more\" href=\"page?id=" + esc(id) + "&part=2\">查看详情</a>"));
        });
        // The picture depends only on the name, so the same name always gives the same colour.
        s.on("home/img", req -> new Reply.Raw("image/png", png(req.param("name", ""))));
    }

    // ---- envelopes ----

    /** ResultBean envelope: {code, msg, messages}. */
    static Map<String, Object> result(Object v) {
        // LinkedHashMap keeps the keys in code, msg, messages order when serialised. Code "0"
        // means success.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "0");
        m.put("msg", "成功");
        m.put("messages", v);
        return m;
    }

    /** Paths the app reads with both envelopes: the payload as data and as messages. */
    static Map<String, Object> both(Object v) {
        // Reply.ok's map with "messages" added, for screens that read either envelope.
        Map<String, Object> m = Reply.ok(v);
        m.put("messages", v);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        return Reply.fail(msg);
    }

    // ---- seed helpers ----

    static JsonArray array(JsonObject o, String name) {
        // A missing or non-array field is replaced by a new empty array stored on the object.
        // Lookups on seed objects can therefore add empty arrays to the seed.
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /**
     * The list is new, but its elements are the seed's own objects, so callers that change them
     * change the seed. Every element must be a JSON object.
     */
    static List<JsonObject> objects(JsonObject o, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(o, name)) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject byKey(List<JsonObject> list, String key, String value) {
        // A null value never matches, so a missing request parameter finds nothing.
        if (value == null) return null;
        for (JsonObject o : list) {
            // Compares against the string form from Data.str, so a numeric 3 in the seed matches
            // the text "3". The first match wins.
            if (value.equals(Data.str(o, key))) return o;
        }
        return null;
    }

    static JsonObject byId(List<JsonObject> list, String id) {
        return byKey(list, "id", id);
    }

    static int intOf(JsonObject o, String name) {
        // A null object, a missing field or a JSON null all read as 0.
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static JsonObject store(StubServer s, String storeId) {
        return byKey(objects(s.data.seed, "stores"), "storeId", storeId);
    }

    static JsonObject storeDetail(JsonObject home, String storeId) {
        return byKey(objects(home, "storeDetails"), "storeId", storeId);
    }

    static String firstString(JsonObject o, String name) {
        JsonArray a = array(o, name);
        // Gives "" for an empty or missing array, which url() passes through.
        return a.size() == 0 ? "" : a.get(0).getAsString();
    }

    /** name/content rows of a station, with the ids the app's activity rows carry. */
    static JsonArray activities(JsonObject detail, String name, JsonObject store) {
        JsonArray out = new JsonArray();
        int i = 1;
        for (JsonObject a : objects(detail, name)) {
            JsonObject o = new JsonObject();
            // Ids are numbered per list from 1. For example, store s1 with two income rows gives
            // s1-incomeDetails-1 and s1-incomeDetails-2.
            o.addProperty("id", Data.str(store, "storeId") + "-" + name + "-" + i++);
            o.addProperty("storeId", Data.str(store, "storeId"));
            o.addProperty("name", Data.str(a, "name"));
            o.addProperty("content", Data.str(a, "content"));
            out.add(o);
        }
        return out;
    }

    static List<JsonObject> partnerCoupons(JsonObject home, String partnerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(home, "partnerCoupons")) {
            // String.valueOf turns a null partnerId into "null", so no exception is thrown.
            if (String.valueOf(partnerId).equals(Data.str(c, "partnerId"))) list.add(c);
        }
        return list;
    }

    static boolean claimed(Data data, String memberId, String couponId) {
        for (JsonElement e : data.array("coupons")) {
            JsonObject c = e.getAsJsonObject();
            // A claim is a row for this member that carries this partnerCouponId. Coupon rows of
            // other kinds have no partnerCouponId and never match.
            if (String.valueOf(memberId).equals(Data.str(c, "memberId")) && String.valueOf(couponId).equals(Data.str(c, "partnerCouponId"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject coupon(Data data, JsonObject c, String memberId) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "sort", "value", "enableAmount", "validityPeriod"}) {
            o.addProperty(k, Data.str(c, k));
        }
        // 1 means this member has already claimed the coupon, 0 means it has not.
        o.addProperty("status", claimed(data, memberId, Data.str(c, "id")) ? 1 : 0);
        return o;
    }

    /** Names of the merchant's coupons still in stock, or "" when it has none. */
    static String couponSummary(JsonObject home, String partnerId) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject c : partnerCoupons(home, partnerId)) {
            // Coupons with no stock are left out of the summary. For example, A with stock 2, B
            // with stock 0 and C with stock 1 give "A，C".
            if (intOf(c, "stock") <= 0) continue;
            if (sb.length() > 0) sb.append("，");
            sb.append(Data.str(c, "name"));
        }
        return sb.toString();
    }

    // ---- paging ----

    static <T> List<T> page(List<T> rows, int curPage) {
        // The start row is (curPage − 1) × 10, never below 0. With 25 rows, page 3 gives rows 20
        // to 24 and page 4 gives an empty list. The result is copied so it is not a view of the
        // caller's list.
        int from = Math.max(0, (curPage - 1) * PAGE_SIZE);
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    static JsonObject pageBean(List<JsonElement> list, int total, int curPage) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        o.add("list", a);
        o.addProperty("total", total);
        // The page count is rounded up and is at least 1: 25 rows give (25 + 9) / 10 = 3, and 0
        // rows still give 1.
        o.addProperty("pageCount", Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE));
        o.addProperty("curPage", curPage);
        return o;
    }

    // ---- distance ----

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        // Haversine great-circle distance on a sphere of the mean Earth radius in metres.
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    static String distanceText(double m) {
        // Below a kilometre the distance is shown in whole metres, otherwise in kilometres to one
        // decimal: 850.4 gives "850m" and 1234 gives "1.2km". String.format uses the default
        // locale's decimal mark.
        return m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }

    // ---- pages and pictures ----

    /** A path of this server made absolute; full addresses and empty values pass as they are. */
    static String url(StubServer s, String v) {
        // null and "" both give "", and any value containing "://" passes unchanged. Anything else
        // is appended to the base URL plus CONTEXT without its first character.
        if (v == null || v.isEmpty() || v.contains("://")) return v == null ? "" : v;
        return s.baseUrl() + StubServer.CONTEXT.substring(1) + v;
    }

    static byte[] html(String title, String body) {
        // The title is escaped here, but the body goes in as it is, so callers must escape their
        // own text, as home/page does with esc.
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static String esc(String v) {
        // & is replaced first. Otherwise the & in an entity made by a later step would be escaped
        // again, turning &lt; into &amp;lt;.
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small solid picture whose colour follows its name. */
    static byte[] png(String name) {
        int w = 64;
        int h = 40;
        // The hash's bits 16 to 23, 8 to 15 and 0 to 7 become the red, green and blue bytes of
        // every pixel.
        int c = name.hashCode();
        // Each row is one filter byte plus three bytes per pixel: 1 + 64 × 3 = 193 bytes, times 40
        // rows = 7720 bytes.
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            // Filter type 0 (None) at the start of each row, as PNG scanlines require.
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        // A single deflate call is made. A solid colour compresses far below the raw size, so a
        // buffer 64 bytes larger than the input holds all of the output.
        byte[] buf = new byte[raw.length + 64];
        int n = d.deflate(buf);
        byte[] idat = java.util.Arrays.copyOf(buf, n);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // The fixed eight-byte PNG signature.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        // Width and height as four-byte big-endian numbers (both below 256, so only the low byte
        // is set), then bit depth 8, colour type 2 (RGB), and zero for compression, filter and
        // interlace.
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat);
        // The empty IEND chunk ends the image.
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        // A PNG chunk is the data length (big-endian), the four-letter type, the data, and a CRC32
        // over the type and data but not the length.
        int len = data.length;
        out.write(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, len);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        // The low 32 bits of the CRC, big-endian.
        out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}, 0, 4);
    }
}
