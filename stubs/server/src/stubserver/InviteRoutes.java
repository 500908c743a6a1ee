/*
 * Stand-in backend: invitations (邀请好友). A store may run an invitation activity (section
 * "invite" → "activities": id, storeId, type, title, content, rule, and allCoupons, the coupons
 * an inviter is rewarded with, one entry for each coupon given, so a coupon may repeat). A member
 * asks for his personal link to the activity of his store (pull/share: one code per member and
 * activity, kept in "links"; the link opens a page of this server), is recorded as its owner once
 * he has shared it (pull/updateOwners, kept in "owners"), and follows the friends his links
 * brought ("invitees": inviterId, pullId, phone, userName, headUrl, consumed), 10 a page.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.PayRoutes.objects;

final class InviteRoutes {
    static final int PAGE_SIZE = 10;

    private InviteRoutes() {
    }

    static void register(StubServer s) {
        JsonObject invite = s.data.section("invite");

        // The store's running activity of the asked type; no activity is a success with no data.
        s.on("pull/info", req -> {
            JsonObject m = s.data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject a = activityOfStore(invite, Data.str(m, "storeId"), req.intParam("typeId", 1));
            if (a == null) return Reply.ok(null);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", a.get("id").getAsInt());
            vo.put("title", Data.str(a, "title"));
            vo.put("content", Data.str(a, "content"));
            vo.put("rule", Data.str(a, "rule"));
            vo.put("allCoupons", a.getAsJsonArray("allCoupons"));
            return Reply.ok(vo);
        });

        s.on("pull/share", req -> {
            JsonObject m = s.data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject a = activity(invite, req.param("pullId", ""), m);
            if (a == null) return Reply.fail("该门店暂无邀请活动");
            String memberId = Data.str(m, "memberId");
            String pullId = Data.str(a, "id");
            JsonObject link = null;
            for (JsonObject l : objects(array(invite, "links"))) {
                if (memberId.equals(Data.str(l, "memberId")) && pullId.equals(Data.str(l, "pullId"))) link = l;
            }
            if (link == null) {
                link = new JsonObject();
                link.addProperty("code", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
                link.addProperty("pullId", pullId);
                link.addProperty("memberId", memberId);
                array(invite, "links").add(link);
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("shareUrl", PayRoutes.url(s, "pull/invite?code=" + Data.str(link, "code")));
            return Reply.ok(vo);
        });

        // The page a friend opens from a shared link.
        s.on("pull/invite", req -> {
            JsonObject link = null;
            for (JsonObject l : objects(array(invite, "links"))) {
                if (Data.str(l, "code").equals(req.param("code"))) link = l;
            }
            if (link == null) return new Reply.Raw("text/plain;charset=utf-8", "邀请链接无效".getBytes(StandardCharsets.UTF_8));
            JsonObject inviter = memberById(s.data, Data.str(link, "memberId"));
            JsonObject a = activity(invite, Data.str(link, "pullId"), inviter);
            String html = "<html><head><meta charset=\"utf-8\"><title>" + Data.str(a, "title") + "</title></head><body><p>"
                    + Data.str(inviter, "userName") + " 邀请你成为 " + Data.str(inviter, "storeName") + " 的会员</p><p>"
                    + Data.str(a, "content") + "</p></body></html>";
            return new Reply.Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // After a share: the member becomes (once) an owner of the activity's invitations.
        s.on("pull/updateOwners", req -> {
            JsonObject m = s.data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            JsonObject a = activity(invite, req.param("pullId", ""), m);
            if (a == null) return Reply.fail("该门店暂无邀请活动");
            String memberId = Data.str(m, "memberId");
            String pullId = Data.str(a, "id");
            for (JsonObject o : objects(array(invite, "owners"))) {
                if (memberId.equals(Data.str(o, "memberId")) && pullId.equals(Data.str(o, "pullId"))) return Reply.ok("");
            }
            JsonObject owner = new JsonObject();
            owner.addProperty("pullId", pullId);
            owner.addProperty("memberId", memberId);
            array(invite, "owners").add(owner);
            return Reply.ok("");
        });

        s.on("pull/myPullList", req -> {
            JsonObject m = s.data.member(req);
            if (m == null) return Reply.fail("会员信息不存在");
            List<JsonObject> mine = new ArrayList<>();
            int consumed = 0;
            for (JsonObject f : objects(array(invite, "invitees"))) {
                if (!Data.str(m, "memberId").equals(Data.str(f, "inviterId"))) continue;
                mine.add(f);
                if (f.get("consumed").getAsBoolean()) consumed++;
            }
            int curPage = Math.max(1, req.intParam("curPage", 1));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = (curPage - 1) * PAGE_SIZE; i < Math.min(mine.size(), curPage * PAGE_SIZE); i++) {
                JsonObject f = mine.get(i);
                boolean c = f.get("consumed").getAsBoolean();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("headUrl", Data.str(f, "headUrl"));
                row.put("phone", Data.str(f, "phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                row.put("userName", Data.str(f, "userName"));
                row.put("flagStr", c ? "已消费" : "已注册");
                row.put("flagCode", c ? 1 : 0);
                rows.add(row);
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("regiisterNums", mine.size());
            vo.put("consumeNums", consumed);
            vo.put("total", mine.size());
            vo.put("listData", rows);
            return Reply.ok(vo);
        });
    }

    private static JsonObject activityOfStore(JsonObject invite, String storeId, int type) {
        for (JsonObject a : objects(array(invite, "activities"))) {
            if (a.get("type").getAsInt() == type && Data.str(a, "storeId").equals(storeId)) return a;
        }
        return null;
    }

    /** The activity pullId, when it is one of the member's store. */
    private static JsonObject activity(JsonObject invite, String pullId, JsonObject m) {
        for (JsonObject a : objects(array(invite, "activities"))) {
            if (Data.str(a, "id").equals(pullId) && Data.str(a, "storeId").equals(Data.str(m, "storeId"))) return a;
        }
        return null;
    }

    private static JsonObject memberById(Data data, String memberId) {
        for (JsonObject m : objects(data.array("members"))) {
            if (memberId.equals(Data.str(m, "memberId"))) return m;
        }
        return null;
    }

    private static JsonArray array(JsonObject section, String name) {
        if (!section.has(name)) section.add(name, new JsonArray());
        return section.getAsJsonArray(name);
    }
}
