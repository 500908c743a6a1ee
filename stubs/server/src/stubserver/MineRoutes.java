/*
 * Stand-in backend: "my page" and the member's account (profile, pay password and phone change
 * with SMS codes, pay code, stored-value overview, my coupons, points history, cars).
 * Balances come from the shared "cards", points from the member, coupons from the shared
 * "coupons", cars from the member's "cars"; this area's own seed is the section "mine"
 * (points history, the public half of the pay-code key). The picture code is the login area's
 * (LoginRoutes issues it); the SMS codes sent here are this area's own small gateway stand-in,
 * readable by a test or a person through smsCode / the console.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;

public final class MineRoutes {
    static final int PAGE_SIZE = 10;
    /** A pay code stays valid this long; the app fetches a new one every 60 s. */
    static final long PAY_CODE_TTL_MS = 120 * 1000L;
    static final String PLATE = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5}$";

    /** State of the server registered last (one server runs at a time). */
    private static State state = new State();

    private static final class State {
        final Map<String, Long> oldPhoneVerified = new HashMap<>(); // memberId -> time
        final Map<String, String[]> payCodes = new HashMap<>(); // code -> {cardId, memberId, expiresAt}
    }

    private MineRoutes() {
    }

    /** The card a pay code issued here is for, while it is valid; null otherwise. */
    public static synchronized String payCodeCard(String code) {
        String[] c = state.payCodes.get(code);
        return c == null || System.currentTimeMillis() > Long.parseLong(c[2]) ? null : c[0];
    }

    static void register(StubServer s) {
        synchronized (MineRoutes.class) {
            state = new State();
        }
        Data d = s.data;

        // My page: profile, this station's balance and the other stations' balance of the same
        // person, points, unused coupons.
        s.on("wechatMember/my", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            double current = 0, other = 0;
            for (JsonObject c : objects(d.array("cards"))) {
                JsonObject owner = memberById(d, Data.str(c, "memberId"));
                if (owner == null || !str(m, "phone").equals(str(owner, "phone"))) continue;
                if (str(m, "memberId").equals(str(owner, "memberId"))) current += num(c, "balance");
                else other += num(c, "balance");
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", str(m, "memberId"));
            bean.put("headPortrait", str(m, "headPortrait"));
            bean.put("availableIntegral", String.valueOf((long) num(m, "points")));
            bean.put("level", str(m, "level").isEmpty() ? "普通会员" : str(m, "level"));
            bean.put("userName", str(m, "userName"));
            bean.put("phone", str(m, "phone"));
            bean.put("storeName", str(m, "storeName"));
            bean.put("currentBalance", money(current));
            bean.put("otherStoreBalance", money(other));
            bean.put("couponCount", couponsOf(d, m, "unused").size());
            bean.put("genderStr", "2".equals(str(m, "gender")) ? "女" : "1".equals(str(m, "gender")) ? "男" : "");
            bean.put("address", str(m, "address"));
            bean.put("idCard", masked(str(m, "idCard")));
            bean.put("memberTypeName", str(m, "memberTypeName"));
            bean.put("birthday", str(m, "birthday"));
            return Reply.ok(bean);
        });

        // Profile: the ID number is set once ("" leaves it as it is).
        s.on("wechatMember/updatePart", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            String fail = saveProfile(m, req);
            return fail == null ? Reply.ok("修改成功") : Reply.fail(fail);
        });

        // Older profile save, with the phone confirmed by an SMS code.
        s.on("wechatMember/update", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            String phone = req.param("phone", "");
            if (!phone.isEmpty() && !phone.equals(str(m, "phone"))) {
                String fail = LoginRoutes.checkSms("update", phone, req.param("code", ""), true);
                if (fail != null) return Reply.fail(fail);
            }
            String fail = saveProfile(m, req);
            if (fail != null) return Reply.fail(fail);
            if (!phone.isEmpty()) setPhone(d, str(m, "phone"), phone);
            return Reply.ok("修改成功");
        });

        // Pay password: SMS code to the member's own phone (picture code first), then the new
        // six-digit password twice.
        s.on("wechatMember/validateCode_payment", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            String fail = checkPic(req);
            if (fail == null) fail = LoginRoutes.sendSms("payment", str(m, "phone"));
            return fail == null ? Reply.ok("") : Reply.fail(fail);
        });
        s.on("wechatMember/updatePayPassword", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            String pwd = req.param("payment", "");
            if (!pwd.equals(req.param("payRePass", ""))) return Reply.fail("两次输入的密码不一致");
            if (!pwd.matches("\\d{6}")) return Reply.fail("支付密码须为6位数字");
            String fail = LoginRoutes.checkSms("payment", str(m, "phone"), req.param("validateCode", ""), true);
            if (fail != null) return Reply.fail(fail);
            m.addProperty("payPwd", pwd);
            return Reply.ok("设置成功");
        });

        // Change phone: prove the old number, then the new one; the app logs in again after.
        s.on("wechatMember/validateCode_changePhone_old", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            String fail = checkPic(req);
            if (fail == null) fail = LoginRoutes.sendSms("changePhoneOld", str(m, "phone"));
            return fail == null ? Reply.ok("") : Reply.fail(fail);
        });
        s.on("wechatMember/checkChangePhone_t", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            String fail = LoginRoutes.checkSms("changePhoneOld", str(m, "phone"), req.param("validateCode", ""), true);
            if (fail != null) return Reply.fail(fail);
            synchronized (MineRoutes.class) {
                state.oldPhoneVerified.put(str(m, "memberId"), System.currentTimeMillis());
            }
            return Reply.ok("");
        });
        s.on("wechatMember/validateCode_changePhone_new", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            if (!oldPhoneVerified(m)) return Reply.fail("请先验证原手机号");
            String phone = req.param("phone", "").trim();
            if (!phone.matches("1\\d{10}")) return Reply.fail("手机号格式有误");
            if (memberByPhone(d, phone) != null) return Reply.fail("该手机号已被使用");
            String fail = checkPic(req);
            if (fail == null) fail = LoginRoutes.sendSms("changePhoneNew", phone);
            return fail == null ? Reply.ok("") : Reply.fail(fail);
        });
        s.on("wechatMember/changePhone_t", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            if (!oldPhoneVerified(m)) return Reply.fail("请先验证原手机号");
            String phone = req.param("phone", "").trim();
            if (memberByPhone(d, phone) != null) return Reply.fail("该手机号已被使用");
            String fail = LoginRoutes.checkSms("changePhoneNew", phone, req.param("validateCode", ""), true);
            if (fail != null) return Reply.fail(fail);
            setPhone(d, str(m, "phone"), phone);
            synchronized (MineRoutes.class) {
                state.oldPhoneVerified.remove(str(m, "memberId"));
            }
            return Reply.ok("");
        });

        // Pay code: the member's cards at this station, a short-lived code for one of them sent
        // encrypted with the public half of the key whose private half the app holds, and an
        // electronic card for a member who has none.
        s.on("wechatMember/cardList", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject c : cardsOf(d, m)) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", str(c, "cardId"));
                b.put("name", str(c, "accountName"));
                b.put("cardNo", str(c, "cardNo"));
                b.put("storeName", storeName(d, str(c, "storeId")));
                b.put("balance", money(num(c, "balance")));
                list.add(b);
            }
            return Reply.ok(list);
        });
        s.on("wechatMember/payCode", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            JsonObject card = null;
            for (JsonObject c : cardsOf(d, m)) {
                if (str(c, "cardId").equals(req.param("cardId", ""))) card = c;
            }
            if (card == null) return Reply.fail("会员卡不存在");
            String code;
            synchronized (MineRoutes.class) {
                long now = System.currentTimeMillis();
                state.payCodes.values().removeIf(v -> now > Long.parseLong(v[2]));
                do {
                    code = "28" + LoginRoutes.digits(16);
                } while (state.payCodes.containsKey(code));
                state.payCodes.put(code, new String[]{str(card, "cardId"), str(m, "memberId"), String.valueOf(now + PAY_CODE_TTL_MS)});
            }
            return Reply.ok(encrypt(str(d.section("mine"), "payCodePublicKey"), code));
        });
        s.on("wechatMember/openECard", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            if (!cardsOf(d, m).isEmpty()) return Reply.fail("您在本站已有会员卡");
            JsonArray cards = d.array("cards");
            JsonObject c = new JsonObject();
            int n = cards.size() + 1;
            while (cardById(d, "e" + n) != null) n++;
            c.addProperty("cardId", "e" + n);
            c.addProperty("memberId", str(m, "memberId"));
            c.addProperty("storeId", str(m, "storeId"));
            c.addProperty("accountType", "A");
            c.addProperty("accountName", "汽油电子储值卡");
            c.addProperty("cardNo", String.format(Locale.ROOT, "6300%012d", n));
            c.addProperty("balance", 0);
            c.addProperty("gift", 0);
            c.addProperty("freezen", 0);
            cards.add(c);
            return Reply.ok("开卡成功");
        });

        // Stored-value overview at this station: principal, gift, their total and each card.
        s.on("store/getStoreByIncome", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            double balance = 0, gift = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject c : cardsOf(d, m)) {
                balance += num(c, "balance");
                gift += num(c, "gift");
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("name", storeName(d, str(c, "storeId")));
                b.put("cardNo", str(c, "cardNo"));
                b.put("accountTypeName", str(c, "accountName"));
                b.put("balance", money(num(c, "balance")));
                b.put("giftBalance", money(num(c, "gift")));
                list.add(b);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("balance", money(balance));
            bean.put("giftBalance", money(gift));
            bean.put("total", money(balance + gift));
            bean.put("list", list);
            return Reply.ok(bean);
        });

        // My coupons by state (an unused coupon past its end date counts as overdue).
        s.on("memberCoupon/list", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            List<JsonObject> all = couponsOf(d, m, req.param("status", "unused"));
            int page = Math.max(1, req.intParam("curPage", 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                JsonObject c = all.get(i);
                Map<String, Object> v = new LinkedHashMap<>();
                for (String f : new String[]{"name", "sort", "sortName", "value", "enableAmount", "applyTypeName", "oilCatalogName",
                        "validityPeriod", "code", "partnerName", "baseCouponGrouponType"}) {
                    v.put(f, str(c, f));
                }
                v.put("id", (int) num(c, "id"));
                String st = status(c);
                v.put("status", st);
                v.put("statusName", "unused".equals(st) ? "未使用" : "used".equals(st) ? "已使用" : "已过期");
                list.add(v);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("list", list);
            bean.put("total", all.size());
            bean.put("pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return Reply.ok(bean);
        });
        s.on("memberCoupon/useRules", req -> {
            JsonObject m = d.member(req);
            JsonObject c = m == null ? null : couponOf(d, m, req.param("id", ""));
            if (c == null) return Reply.fail("优惠券不存在");
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("useRules", str(c, "useRules"));
            v.put("intendedStoreNames", str(c, "intendedStoreNames"));
            v.put("partnerName", str(c, "partnerName"));
            return Reply.ok(v);
        });
        // A points coupon: used once, its points go to the member's account.
        s.on("memberCoupon/integral/use", req -> {
            JsonObject m = d.member(req);
            JsonObject c = m == null ? null : couponOf(d, m, req.param("id", ""));
            if (c == null) return Reply.fail("积分券不存在");
            if (!"exchangeIntegral".equals(str(c, "sort"))) return Reply.fail("该券不是积分券");
            if (!"unused".equals(status(c))) return Reply.fail("该积分券已使用或已过期");
            int points = (int) Math.round(Double.parseDouble(str(c, "value").isEmpty() ? "0" : str(c, "value")));
            c.addProperty("status", "used");
            addPoints(d, m, points, "积分券兑换");
            return Reply.ok("使用成功");
        });
        s.on("coupon/baseCouponDictList", req -> {
            List<Map<String, Object>> sorts = new ArrayList<>();
            String[][] dict = {{"oilExpense", "油品券"}, {"serviceExpense", "服务券"}, {"exchange", "兑换券"}, {"exchangeIntegral", "积分券"}};
            for (String[] e : dict) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("sort", e[0]);
                v.put("sortName", e[1]);
                sorts.add(v);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("sorts", sorts);
            return Reply.ok(bean);
        });

        // Points history, newest first, with the current points and growth value.
        s.on("wechatMember/integralList", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject r : objects(records(d))) {
                if (str(m, "memberId").equals(str(r, "memberId"))) all.add(0, r);
            }
            int page = Math.max(1, req.intParam("curPage", 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                JsonObject r = all.get(i);
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("integral", (long) num(r, "integral"));
                v.put("typeName", str(r, "typeName"));
                v.put("createTime", str(r, "createTime"));
                list.add(v);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            bean.put("headPortrait", str(m, "headPortrait"));
            bean.put("integral", (long) num(m, "points"));
            bean.put("growthValue", (long) num(m, "growthValue"));
            bean.put("list", list);
            return Reply.ok(bean);
        });

        // Cars, kept on the member as "cars" (as the login area keeps them).
        s.on("wechatMember/carInfoList", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            return Reply.ok(cars(m));
        });
        s.on("wechatMember/addCarInfo", req -> {
            JsonObject m = d.member(req);
            if (m == null) return Reply.fail("会员不存在");
            JsonObject car = new JsonObject();
            String fail = saveCar(m, car, req);
            if (fail != null) return Reply.fail(fail);
            int n = cars(m).size() + 1;
            while (carOf(m, str(m, "memberId") + "-c" + n) != null) n++;
            car.addProperty("id", str(m, "memberId") + "-c" + n);
            cars(m).add(car);
            return Reply.ok("添加成功");
        });
        s.on("wechatMember/editCarInfo", req -> {
            JsonObject m = d.member(req);
            JsonObject car = m == null ? null : carOf(m, req.param("id", ""));
            if (car == null) return Reply.fail("车辆不存在");
            String fail = saveCar(m, car, req);
            return fail == null ? Reply.ok("修改成功") : Reply.fail(fail);
        });
        s.on("wechatMember/deleteCarInfo", req -> {
            JsonObject m = d.member(req);
            JsonObject car = m == null ? null : carOf(m, req.param("id", ""));
            if (car == null) return Reply.fail("车辆不存在");
            cars(m).remove(car);
            return Reply.ok("删除成功");
        });
    }

    /** Adds points to the member and writes a line of its points history. */
    static void addPoints(Data d, JsonObject m, long points, String typeName) {
        m.addProperty("points", (long) num(m, "points") + points);
        JsonObject r = new JsonObject();
        r.addProperty("memberId", str(m, "memberId"));
        r.addProperty("integral", points);
        r.addProperty("typeName", typeName);
        r.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        records(d).add(r);
    }

    private static JsonArray records(Data d) {
        if (!d.seed.has("mine")) d.seed.add("mine", new JsonObject());
        JsonObject mine = d.seed.getAsJsonObject("mine");
        if (!mine.has("integralRecords")) mine.add("integralRecords", new JsonArray());
        return mine.getAsJsonArray("integralRecords");
    }

    private static String saveProfile(JsonObject m, StubServer.Req req) {
        String userName = req.param("userName", "");
        if (userName.trim().isEmpty()) return "用户名称不能为空";
        String gender = req.param("gender", "");
        if (!gender.equals("1") && !gender.equals("2")) return "请选择用户性别";
        String birthday = req.param("birthday", "");
        if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return "生日格式有误";
        String idCard = req.param("idCard", "").trim().toUpperCase();
        if (!idCard.isEmpty()) {
            if (!str(m, "idCard").isEmpty()) return "身份证号已填写，不能修改";
            if (!idCard.matches("\\d{17}[\\dX]")) return "身份证格式有误，请检查";
            m.addProperty("idCard", idCard);
            // the birthday an ID number carries, when none is given
            if (birthday.isEmpty()) birthday = birthdayOf(idCard);
        }
        m.addProperty("userName", userName);
        m.addProperty("gender", gender);
        m.addProperty("address", req.param("address", ""));
        m.addProperty("birthday", birthday);
        return null;
    }

    private static String saveCar(JsonObject m, JsonObject car, StubServer.Req req) {
        String plate = req.param("plateNumber", "").trim().toUpperCase();
        if (!plate.matches(PLATE)) return "车牌号格式有误";
        for (JsonObject c : objects(cars(m))) {
            if (c != car && plate.equals(str(c, "plateNumber"))) return "该车辆已添加";
        }
        car.addProperty("plateNumber", plate);
        car.addProperty("engineNumber", req.param("engineNumber", "").trim());
        car.addProperty("vehicleNumber", req.param("vehicleNumber", "").trim());
        return null;
    }

    private static JsonArray cars(JsonObject m) {
        if (!m.has("cars") || !m.get("cars").isJsonArray()) m.add("cars", new JsonArray());
        return m.getAsJsonArray("cars");
    }

    private static JsonObject carOf(JsonObject m, String id) {
        for (JsonObject c : objects(cars(m))) {
            if (id.equals(str(c, "id"))) return c;
        }
        return null;
    }

    /** The phone moves for every membership of the person (one login phone). */
    private static void setPhone(Data d, String oldPhone, String newPhone) {
        for (JsonObject m : objects(d.array("members"))) {
            if (oldPhone.equals(str(m, "phone"))) m.addProperty("phone", newPhone);
        }
    }

    private static boolean oldPhoneVerified(JsonObject m) {
        synchronized (MineRoutes.class) {
            Long at = state.oldPhoneVerified.get(str(m, "memberId"));
            return at != null && System.currentTimeMillis() - at < LoginRoutes.SMS_TTL_MS;
        }
    }

    /** The picture code, checked against the one the login area issued for picKey. */
    private static String checkPic(StubServer.Req req) {
        String picCode = req.param("picCode", "").trim();
        if (picCode.isEmpty()) return "请输入图片内容";
        if (req.param("picKey", "").isEmpty()) return "图形验证码已失效，请重新获取";
        return LoginRoutes.checkPicCode(req.param("picKey"), picCode);
    }

    private static String encrypt(String publicKey, String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
    }

    /** The member's cards at its station. */
    static List<JsonObject> cardsOf(Data d, JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(d.array("cards"))) {
            if (str(m, "memberId").equals(str(c, "memberId"))) list.add(c);
        }
        return list;
    }

    private static JsonObject cardById(Data d, String id) {
        for (JsonObject c : objects(d.array("cards"))) {
            if (id.equals(str(c, "cardId"))) return c;
        }
        return null;
    }

    private static List<JsonObject> couponsOf(Data d, JsonObject m, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(d.array("coupons"))) {
            if (str(m, "memberId").equals(str(c, "memberId")) && status.equals(status(c))) list.add(c);
        }
        return list;
    }

    private static JsonObject couponOf(Data d, JsonObject m, String id) {
        for (JsonObject c : objects(d.array("coupons"))) {
            if (str(m, "memberId").equals(str(c, "memberId")) && id.equals(str(c, "id"))) return c;
        }
        return null;
    }

    private static String status(JsonObject c) {
        String st = str(c, "status").isEmpty() ? "unused" : str(c, "status");
        String end = str(c, "endDate");
        if ("unused".equals(st) && !end.isEmpty() && end.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
            return "overdue";
        }
        return st;
    }

    static JsonObject memberById(Data d, String id) {
        for (JsonObject m : objects(d.array("members"))) {
            if (id != null && id.equals(str(m, "memberId"))) return m;
        }
        return null;
    }

    static JsonObject memberByPhone(Data d, String phone) {
        for (JsonObject m : objects(d.array("members"))) {
            if (phone.equals(str(m, "phone"))) return m;
        }
        return null;
    }

    static String storeName(Data d, String storeId) {
        for (JsonObject st : objects(d.array("stores"))) {
            if (storeId.equals(str(st, "storeId"))) return str(st, "storeName");
        }
        return "";
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    static String str(JsonObject o, String name) {
        String v = Data.str(o, name);
        return v == null ? "" : v;
    }

    static double num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A stored ID number shown with the birthday digits the app reads from it; the last four masked. */
    private static String masked(String idCard) {
        return idCard.length() < 10 ? idCard : idCard.substring(0, idCard.length() - 4) + "****";
    }

    /** The birthday (yyyy-MM-dd) an 18-character ID number carries, or "". */
    static String birthdayOf(String idCard) {
        if (!idCard.matches("\\d{17}[\\dXx]")) return "";
        return idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
    }
}
