/*
 * Stand-in backend: transfers of stored value from one member's card to another member's card of
 * the same account type at the same station. The cards are the shared "cards" (the app numbers
 * them: a card's id here is its place in that array, from 1); the records live in the section
 * "transfer" ("records"), each seen from both sides.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.MineRoutes.memberById;
import static stubserver.MineRoutes.money;
import static stubserver.MineRoutes.num;
import static stubserver.MineRoutes.objects;
import static stubserver.MineRoutes.str;

final class TransferRoutes {
    private TransferRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data;

        // The member's cards at its station, paged, as transfer sources.
        s.on("transfer/find/card", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            List<Object> cards = new ArrayList<>();
            for (JsonObject c : MineRoutes.cardsOf(d, m)) cards.add(cardVo(d, c));
            return Reply.ok(Reply.page(cards, req.intParam("curPage", 1), req.intParam("pageSize", 10)));
        });

        // The recipient by phone (or by an earlier recipient's id) and those of their cards at
        // this station that take the paying card's account type.
        s.on("transfer/find/recipient", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            String accountType = req.param("accountType", "");
            if (accountType.isEmpty()) return Reply.fail("转赠卡类型不明，无法查询转账人信息");
            String recipientId = req.param("recipientId", "");
            String phone = req.param("phoneNo", "").trim();
            if (recipientId.isEmpty() && phone.isEmpty()) return Reply.fail("转账对象不能为空");
            JsonObject target = !recipientId.isEmpty() ? memberById(d, recipientId) : memberAt(d, phone, str(m, "storeId"));
            if (target == null && !phone.isEmpty()) target = MineRoutes.memberByPhone(d, phone);
            if (target == null) return Reply.fail("该手机号还不是会员，请确认后重试");
            if (str(target, "phone").equals(str(m, "phone"))) return Reply.fail("不能给自己转账");
            List<Object> allow = new ArrayList<>();
            for (JsonObject c : objects(d.array("cards"))) {
                JsonObject owner = memberById(d, str(c, "memberId"));
                if (owner != null && str(owner, "phone").equals(str(target, "phone"))
                        && str(c, "storeId").equals(str(m, "storeId")) && accountType.equals(str(c, "accountType"))) {
                    allow.add(cardVo(d, c));
                }
            }
            int count = 0;
            for (JsonObject r : objects(records(d))) {
                if (str(m, "phone").equals(str(r, "payerPhone")) && str(target, "phone").equals(str(r, "recipientPhone"))) count++;
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("allowCards", allow);
            v.put("phoneNo", str(target, "phone"));
            v.put("name", str(target, "userName"));
            v.put("plateNumber", plate(target));
            v.put("address", str(target, "address"));
            v.put("transferCount", count);
            return Reply.ok(v);
        });

        // The transfer: pay password (code "2" when wrong), both cards, type, amount and balance
        // checked, then both balances move at once and one record keeps both sides.
        s.on("transfer/save", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            String pwd = str(m, "payPwd");
            if (pwd.isEmpty()) return Reply.fail("请先设置支付密码");
            if (!pwd.equals(req.param("password", ""))) return Reply.of("2", "支付密码错误，请重新输入", null);
            JsonObject card = cardByNo(d, req.param("cardId", ""));
            if (card == null || !str(m, "memberId").equals(str(card, "memberId"))) return Reply.fail("付款卡不存在");
            JsonObject rcard = cardByNo(d, req.param("recipientCardId", ""));
            JsonObject rm = rcard == null ? null : memberById(d, str(rcard, "memberId"));
            if (rm == null) return Reply.fail("收款卡不存在");
            if (str(rm, "phone").equals(str(m, "phone"))) return Reply.fail("不能给自己转账");
            if (!str(card, "accountType").equals(str(rcard, "accountType")) || !str(card, "storeId").equals(str(rcard, "storeId"))) {
                return Reply.fail("收款卡与付款卡的账户类型不符");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(req.param("amount", "0")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return Reply.fail("转账金额有误");
            }
            if (amount.signum() <= 0) return Reply.fail("转账金额须大于0");
            BigDecimal balance = BigDecimal.valueOf(num(card, "balance")).setScale(2, RoundingMode.HALF_UP);
            if (balance.compareTo(amount) < 0) return Reply.fail("余额不足");

            BigDecimal payerAfter = balance.subtract(amount);
            BigDecimal recipientAfter = BigDecimal.valueOf(num(rcard, "balance")).setScale(2, RoundingMode.HALF_UP).add(amount);
            card.addProperty("balance", payerAfter.doubleValue());
            rcard.addProperty("balance", recipientAfter.doubleValue());

            JsonArray records = records(d);
            Date now = new Date();
            JsonObject r = new JsonObject();
            r.addProperty("id", "T" + (records.size() + 1));
            r.addProperty("transactionId", "ZZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + (records.size() + 1));
            r.addProperty("transferTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            r.addProperty("amount", amount.doubleValue());
            r.addProperty("accountTypeName", str(card, "accountName"));
            r.addProperty("payerMemberId", str(m, "memberId"));
            r.addProperty("payerName", str(m, "userName"));
            r.addProperty("payerPhone", str(m, "phone"));
            r.addProperty("payerCardNo", str(card, "cardNo"));
            r.addProperty("payerBalanceAfter", payerAfter.doubleValue());
            r.addProperty("recipientMemberId", str(rm, "memberId"));
            r.addProperty("recipientName", str(rm, "userName"));
            r.addProperty("recipientPhone", str(rm, "phone"));
            r.addProperty("recipientCardNo", str(rcard, "cardNo"));
            r.addProperty("recipientBalanceAfter", recipientAfter.doubleValue());
            records.add(r);
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", str(r, "id"));
            return Reply.ok(v);
        });

        // The member's transfers both ways, newest first; the other side's phone is masked.
        s.on("transfer/record", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            List<Object> list = new ArrayList<>();
            for (JsonObject r : objects(records(d))) {
                boolean out = str(m, "memberId").equals(str(r, "payerMemberId"));
                if (!out && !str(m, "memberId").equals(str(r, "recipientMemberId"))) continue;
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", str(r, "id"));
                v.put("transferTime", str(r, "transferTime"));
                v.put("type", out ? "transfer" : "recipient");
                v.put("typeName", out ? "转出" : "转入");
                v.put("transferAmount", money(num(r, "amount")));
                v.put("recipientPhoneNo", mask(str(r, "recipientPhone")));
                v.put("transferPhoneNo", mask(str(r, "payerPhone")));
                list.add(0, v);
            }
            return Reply.ok(Reply.page(list, req.intParam("curPage", 1), req.intParam("pageSize", 10)));
        });

        s.on("transfer/record/detail", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            for (JsonObject r : objects(records(d))) {
                if (!str(r, "id").equals(req.param("transferId", ""))) continue;
                boolean out = str(m, "memberId").equals(str(r, "payerMemberId"));
                if (!out && !str(m, "memberId").equals(str(r, "recipientMemberId"))) break;
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("type", out ? "transfer" : "recipient");
                v.put("typeName", out ? "转出" : "转入");
                v.put("transferAmount", money(num(r, "amount")));
                v.put("transactionId", str(r, "transactionId"));
                v.put("transferTime", str(r, "transferTime"));
                v.put("accountTypeName", str(r, "accountTypeName"));
                v.put("postTradeAmount", money(num(r, out ? "payerBalanceAfter" : "recipientBalanceAfter")));
                v.put("transferName", str(r, "payerName"));
                v.put("transferPhoneNo", mask(str(r, "payerPhone")));
                v.put("transferCardNo", str(r, "payerCardNo"));
                v.put("recipientName", str(r, "recipientName"));
                v.put("recipientPhoneNo", mask(str(r, "recipientPhone")));
                v.put("recipientCardNo", str(r, "recipientCardNo"));
                return Reply.ok(v);
            }
            return Reply.fail("转账记录不存在");
        });

        // Earlier recipients of the member, each once with the card used last, filtered by phone.
        s.on("transfer/find/recipient/history", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            String filter = req.param("phoneNo", "").trim();
            Map<String, Map<String, Object>> seen = new LinkedHashMap<>();
            List<JsonObject> all = objects(records(d));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i);
                String rid = str(r, "recipientMemberId");
                if (!str(m, "memberId").equals(str(r, "payerMemberId")) || seen.containsKey(rid)) continue;
                if (!str(r, "recipientPhone").contains(filter)) continue;
                JsonObject rm = memberById(d, rid);
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", rid);
                v.put("name", rm == null ? str(r, "recipientName") : str(rm, "userName"));
                v.put("cardNo", str(r, "recipientCardNo"));
                v.put("phoneNo", rm == null ? str(r, "recipientPhone") : str(rm, "phone"));
                v.put("plateNumber", rm == null ? "" : plate(rm));
                seen.put(rid, v);
            }
            return Reply.ok(Reply.page(new ArrayList<>(seen.values()), req.intParam("curPage", 1), req.intParam("pageSize", 10)));
        });

        s.on("wechatMember/checkPayPasswordStatus", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("check", str(m, "payPwd").isEmpty() ? "1" : "0");
            return Reply.ok(v);
        });
    }

    private static Map<String, Object> cardVo(Data d, JsonObject c) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("cardId", number(d, c));
        v.put("accountType", str(c, "accountType"));
        v.put("accountTypeName", str(c, "accountName"));
        v.put("cardKind", "储值卡");
        v.put("cardNo", str(c, "cardNo"));
        v.put("storeName", MineRoutes.storeName(d, str(c, "storeId")));
        v.put("balance", money(num(c, "balance")));
        v.put("giftAmountAll", money(num(c, "gift")));
        v.put("giftAmountOil", money(num(c, "gift")));
        v.put("giftAmountOther", money(0));
        v.put("giftAmountTotal", money(num(c, "gift")));
        return v;
    }

    /** The app's number for a card: its place in "cards", from 1. */
    private static int number(Data d, JsonObject c) {
        return objects(d.array("cards")).indexOf(c) + 1;
    }

    private static JsonObject cardByNo(Data d, String no) {
        try {
            int i = Integer.parseInt(no.trim()) - 1;
            JsonArray cards = d.array("cards");
            return i >= 0 && i < cards.size() ? cards.get(i).getAsJsonObject() : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject memberAt(Data d, String phone, String storeId) {
        for (JsonObject m : objects(d.array("members"))) {
            if (phone.equals(str(m, "phone")) && storeId.equals(str(m, "storeId"))) return m;
        }
        return null;
    }

    private static String plate(JsonObject m) {
        if (m.has("cars") && m.get("cars").isJsonArray() && m.getAsJsonArray("cars").size() > 0) {
            return str(m.getAsJsonArray("cars").get(0).getAsJsonObject(), "plateNumber");
        }
        return "";
    }

    private static JsonArray records(Data d) {
        if (!d.seed.has("transfer")) d.seed.add("transfer", new JsonObject());
        JsonObject t = d.seed.getAsJsonObject("transfer");
        if (!t.has("records")) t.add("records", new JsonArray());
        return t.getAsJsonArray("records");
    }

    private static String mask(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
