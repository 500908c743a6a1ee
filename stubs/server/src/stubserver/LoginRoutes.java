/*
 * Stand-in backend: login (picture code, SMS code, phone login), registration at a station,
 * member labels, the "complete your profile" record and the station switch for a group buy.
 * The SMS gateway is a stand-in too: every code it "sends" is printed and kept in a log that a
 * person (console) or a test (smsCode) can read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class LoginRoutes {
    /** An SMS code stays valid this long (it is sent again by registration after the login). */
    static final long SMS_TTL_MS = 10 * 60 * 1000L;
    /** A phone gets at most one SMS code in this time (the app counts down 60 s). */
    static final long SMS_INTERVAL_MS = 60 * 1000L;
    static final int STORE_PAGE_SIZE = 10;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** State of the server registered last (one server runs at a time). */
    private static State state = new State();

    private static final class State {
        final Map<String, String> picCodes = new HashMap<>();
        String lastPicCode;
        final Map<String, String[]> sms = new HashMap<>(); // purpose:phone -> {code, sentAtMillis}
        final List<String> smsLog = new ArrayList<>();
    }

    private LoginRoutes() {
    }

    /** The code shown in the picture issued last (what a person reads off the login screen). */
    public static synchronized String lastPicCode() {
        return state.lastPicCode;
    }

    /** The SMS code sent last to this phone (for any purpose), or null when none was sent. */
    public static synchronized String smsCode(String phone) {
        String[] last = null;
        for (Map.Entry<String, String[]> e : state.sms.entrySet()) {
            if (e.getKey().endsWith(":" + phone) && (last == null || Long.parseLong(e.getValue()[1]) >= Long.parseLong(last[1]))) {
                last = e.getValue();
            }
        }
        return last == null ? null : last[0];
    }

    /** Every SMS sent, in order, as "phone: text". */
    public static synchronized List<String> smsLog() {
        return Collections.unmodifiableList(new ArrayList<>(state.smsLog));
    }

    static void register(StubServer s) {
        synchronized (LoginRoutes.class) {
            state = new State();
        }

        // Picture code: a random code drawn into a PNG, kept under the client's picKey.
        s.on("wechatMember/getValidatePicture", req -> {
            String picKey = req.param("picKey", "");
            String code = digits(4);
            synchronized (LoginRoutes.class) {
                if (!picKey.isEmpty()) state.picCodes.put(picKey, code);
                state.lastPicCode = code;
            }
            return Reply.ok(Base64.getEncoder().encodeToString(picture(code)));
        });

        // SMS code: the picture code must match the one issued for picKey (registration has no
        // picture and sends no picKey); one code a minute per phone.
        s.on("appMember/validateCode_login", req -> {
            String phone = req.param("phone", "");
            String picCode = req.param("picCode", "");
            String picKey = req.param("picKey", "");
            if (phone.isEmpty()) return Reply.fail("手机号不能为空");
            synchronized (LoginRoutes.class) {
                String picFail = picKey.isEmpty() ? null : checkPicCode(picKey, picCode);
                if (picFail != null) return Reply.fail(picFail);
                String smsFail = sendSms("login", phone);
                if (smsFail != null) return Reply.fail(smsFail);
            }
            return Reply.ok("");
        });

        // Phone login: a phone that is a member at a station logs in there (bindStore "0");
        // any other phone gets a session without a station and registers next.
        s.on("appMember/phoneLogin_h", req -> {
            String phone = req.param("phoneNum", "");
            String fail = checkSms(phone, req.param("validateCode", ""));
            if (fail != null) return Reply.fail(fail);
            for (JsonElement e : s.data.array("members")) {
                JsonObject m = e.getAsJsonObject();
                if (phone.equals(Data.str(m, "phone"))) return Reply.ok(loginBean(m));
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("memberId", "");
            bean.put("openid", "");
            bean.put("storeId", "");
            bean.put("storeName", "");
            bean.put("seriesNumber", "");
            bean.put("phone", phone);
            bean.put("userName", "");
            bean.put("bindStore", "1");
            return Reply.ok(bean);
        });

        // Registration: the verified phone becomes a member of the station with that serial.
        s.on("appMember/registerByPhone_h", req -> {
            String phone = req.param("phoneNum", "");
            String fail = checkSms(phone, req.param("validateCode", ""));
            if (fail != null) return Reply.fail(fail);
            JsonObject store = storeBySerial(s, req.param("seriesNumber", ""));
            if (store == null) return Reply.fail("没有找到该门店，请确认门店信息");
            JsonObject m = memberAt(s, phone, Data.str(store, "storeId"));
            if (m == null) {
                m = newMember(s, phone, store);
                m.addProperty("refereePerson", req.param("refereePerson", ""));
                m.addProperty("refereeType", req.param("refereeType", ""));
            }
            return Reply.ok(loginBean(m));
        });

        // Member labels of the member's station.
        s.on("appMember/memberTypesList", req -> {
            if (req.param("storeId", "").isEmpty()) return Reply.fail("门店信息不能为空");
            return Reply.ok(s.data.section("login").getAsJsonArray("memberTypes"));
        });

        // Whether the member must complete the profile; what is missing is taken from the
        // membership the member had before switching station, when there was one.
        s.on("wechatMember/checkMemberInfo", req -> {
            JsonObject m = s.data.member(req);
            if (m == null) return Reply.fail("会员不存在");
            JsonObject prev = memberById(s, req.param("previousMemberId", ""));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userName", field(m, prev, "userName"));
            info.put("idCard", field(m, prev, "idCard"));
            info.put("memberType", str(m, "memberType"));
            info.put("memberTypeName", str(m, "memberTypeName"));
            String plate = firstPlate(m);
            if (plate.isEmpty() && prev != null) plate = firstPlate(prev);
            info.put("plateNumber", plate);
            info.put("address", field(m, prev, "address"));
            info.put("edit", str(m, "userName").isEmpty() || str(m, "memberType").isEmpty() || firstPlate(m).isEmpty());
            info.put("memberTypeEdit", str(m, "memberType").isEmpty());
            return Reply.ok(info);
        });

        // Saves the profile: name, ID card, label, a car and address.
        s.on("wechatMember/addCarAndMemberLable", req -> {
            JsonObject m = s.data.member(req);
            if (m == null) return Reply.fail("会员不存在");
            String userName = req.param("userName", "").trim();
            String plate = req.param("plateNumber", "").trim().toUpperCase();
            if (userName.isEmpty()) return Reply.fail("姓名不能为空");
            if (plate.length() < 7) return Reply.fail("车牌号格式有误");
            String typeName = memberTypeName(s, req.param("memberType", ""));
            if (typeName == null) return Reply.fail("请选择用户标签");
            m.addProperty("userName", userName);
            String idCard = req.param("idCard", "").trim();
            if (!idCard.isEmpty()) m.addProperty("idCard", idCard);
            String birthday = MineRoutes.birthdayOf(idCard);
            if (!birthday.isEmpty()) m.addProperty("birthday", birthday);
            m.addProperty("address", req.param("address", "").trim());
            m.addProperty("memberType", req.param("memberType"));
            m.addProperty("memberTypeName", typeName);
            addCar(m, plate);
            return Reply.ok("保存成功");
        });

        // Registration's car step: a car and the member label.
        s.on("wechatMember/addCarAndLable", req -> {
            JsonObject m = s.data.member(req);
            if (m == null) return Reply.fail("会员不存在");
            String plate = req.param("plateNumber", "").trim().toUpperCase();
            if (plate.length() < 7) return Reply.fail("车牌号格式有误");
            String typeName = memberTypeName(s, req.param("memberType", ""));
            if (typeName == null) return Reply.fail("请选择用户标签");
            m.addProperty("memberType", req.param("memberType"));
            m.addProperty("memberTypeName", typeName);
            addCar(m, plate);
            return Reply.ok("");
        });

        // Group-buy link of another station: the same person's membership there (made when
        // missing).
        s.on("appMember/groupBuyStoreMember", req -> {
            JsonObject cur = memberById(s, req.param("memberId", ""));
            if (cur == null) return Reply.fail("会员不存在");
            JsonObject store = storeBySerial(s, req.param("seriesNumber", ""));
            if (store == null) return Reply.fail("没有找到该门店");
            String phone = Data.str(cur, "phone");
            JsonObject m = memberAt(s, phone, Data.str(store, "storeId"));
            if (m == null) {
                m = newMember(s, phone, store);
                m.addProperty("userName", str(cur, "userName"));
            }
            return Reply.ok(loginBean(m));
        });

        // Stations a phone may bind to: by name, nearest first, a page at a time.
        s.on("appMember/bindStoreList", req -> {
            String phone = req.param("phone", "");
            if (phone.isEmpty()) return Reply.fail("手机号不能为空");
            double lng = parse(req.param("longitude"));
            double lat = parse(req.param("latitude"));
            String name = req.param("name", "").trim();
            int page = Math.max(1, req.intParam("curPage", 1));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.array("stores")) {
                JsonObject st = e.getAsJsonObject();
                if (name.isEmpty() || str(st, "storeName").contains(name)) found.add(st);
            }
            Map<JsonObject, Double> dist = new HashMap<>();
            for (JsonObject st : found) {
                dist.put(st, meters(lat, lng, parse(Data.str(st, "latitude")), parse(Data.str(st, "longitude"))));
            }
            found.sort((a, b) -> Double.compare(dist.get(a), dist.get(b)));
            JsonObject acts = s.data.section("login").getAsJsonObject("storeActivities");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = (page - 1) * STORE_PAGE_SIZE; i < Math.min(found.size(), page * STORE_PAGE_SIZE); i++) {
                JsonObject st = found.get(i);
                String storeId = Data.str(st, "storeId");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("storeId", storeId);
                row.put("storeName", str(st, "storeName"));
                row.put("seriesNumber", str(st, "seriesNumber"));
                row.put("phone", str(st, "phone"));
                row.put("address", str(st, "address"));
                row.put("storePhotoUrl", str(st, "photoUrl"));
                row.put("overallMerit", st.has("overallMerit") ? str(st, "overallMerit") : "0");
                row.put("distance", distanceText(dist.get(st)));
                List<Map<String, String>> list = new ArrayList<>();
                if (acts != null && acts.has(storeId)) {
                    for (JsonElement a : acts.getAsJsonArray(storeId)) {
                        Map<String, String> act = new LinkedHashMap<>();
                        act.put("content", a.getAsString());
                        list.add(act);
                    }
                }
                row.put("activityList", list);
                JsonObject m = memberAt(s, phone, storeId);
                row.put("memberId", m == null ? "" : str(m, "memberId"));
                row.put("openid", m == null ? "" : str(m, "openid"));
                rows.add(row);
            }
            Map<String, Object> pageData = new LinkedHashMap<>();
            pageData.put("list", rows);
            pageData.put("total", found.size());
            return Reply.ok(pageData);
        });
    }

    /** Null when picCode is the code issued for picKey (used up either way), else the message. */
    static synchronized String checkPicCode(String picKey, String picCode) {
        String issued = state.picCodes.remove(picKey);
        if (issued == null) return "图形验证码已失效，请重新获取";
        if (!issued.equalsIgnoreCase(picCode.trim())) return "图形验证码错误";
        return null;
    }

    /** Null when the code is the one last sent to the phone for login and still valid, else the message. */
    private static String checkSms(String phone, String code) {
        if (phone.isEmpty()) return "手机号不能为空";
        return checkSms("login", phone, code, false);
    }

    /**
     * The SMS gateway stand-in: sends a new code for a purpose ("login", "payment", ...) to a phone,
     * kept where tests read it (smsCode, smsLog). Null when sent, else the refusal.
     */
    static synchronized String sendSms(String purpose, String phone) {
        long now = System.currentTimeMillis();
        String[] last = state.sms.get(purpose + ":" + phone);
        if (last != null && now - Long.parseLong(last[1]) < SMS_INTERVAL_MS) return "验证码发送过于频繁，请稍后再试";
        String code = digits(6);
        state.sms.put(purpose + ":" + phone, new String[]{code, String.valueOf(now)});
        String text = "【加油会员】您的验证码是" + code + "，10分钟内有效。";
        state.smsLog.add(phone + ": " + text);
        System.out.println("[SMS] " + phone + ": " + text);
        return null;
    }

    /** Null when code is the one last sent for the purpose and still valid (then used up if asked), else the message. */
    static synchronized String checkSms(String purpose, String phone, String code, boolean useUp) {
        if (code.trim().isEmpty()) return "验证码不能为空";
        String[] sent = state.sms.get(purpose + ":" + phone);
        if (sent == null || !sent[0].equals(code.trim())) return "验证码错误";
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > SMS_TTL_MS) return "验证码已过期，请重新获取";
        if (useUp) state.sms.remove(purpose + ":" + phone);
        return null;
    }

    static Map<String, Object> loginBean(JsonObject m) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("memberId", str(m, "memberId"));
        bean.put("openid", str(m, "openid"));
        bean.put("storeId", str(m, "storeId"));
        bean.put("storeName", str(m, "storeName"));
        bean.put("seriesNumber", str(m, "seriesNumber"));
        bean.put("phone", str(m, "phone"));
        bean.put("userName", str(m, "userName"));
        bean.put("bindStore", "0");
        return bean;
    }

    private static JsonObject newMember(StubServer s, String phone, JsonObject store) {
        JsonArray members = s.data.array("members");
        int n = members.size() + 1;
        while (memberById(s, "m" + n) != null) n++;
        JsonObject m = new JsonObject();
        m.addProperty("memberId", "m" + n);
        m.addProperty("openid", "o" + n);
        m.addProperty("storeId", Data.str(store, "storeId"));
        m.addProperty("seriesNumber", Data.str(store, "seriesNumber"));
        m.addProperty("storeName", Data.str(store, "storeName"));
        m.addProperty("phone", phone);
        m.addProperty("userName", "");
        m.addProperty("points", 0);
        m.add("payPwd", null);
        members.add(m);
        return m;
    }

    private static JsonObject memberById(StubServer s, String memberId) {
        for (JsonElement e : s.data.array("members")) {
            JsonObject m = e.getAsJsonObject();
            if (memberId.equals(Data.str(m, "memberId"))) return m;
        }
        return null;
    }

    private static JsonObject memberAt(StubServer s, String phone, String storeId) {
        for (JsonElement e : s.data.array("members")) {
            JsonObject m = e.getAsJsonObject();
            if (phone.equals(Data.str(m, "phone")) && storeId.equals(Data.str(m, "storeId"))) return m;
        }
        return null;
    }

    private static JsonObject storeBySerial(StubServer s, String serial) {
        for (JsonElement e : s.data.array("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (!serial.isEmpty() && serial.equals(Data.str(st, "seriesNumber"))) return st;
        }
        return null;
    }

    private static String memberTypeName(StubServer s, String id) {
        for (JsonElement e : s.data.section("login").getAsJsonArray("memberTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (id.equals(Data.str(t, "id"))) return Data.str(t, "name");
        }
        return null;
    }

    /** The member's cars live on the member as "cars": [{id, plateNumber}]. */
    private static void addCar(JsonObject m, String plate) {
        if (!m.has("cars") || !m.get("cars").isJsonArray()) m.add("cars", new JsonArray());
        JsonArray cars = m.getAsJsonArray("cars");
        for (JsonElement e : cars) {
            if (plate.equals(Data.str(e.getAsJsonObject(), "plateNumber"))) return;
        }
        JsonObject car = new JsonObject();
        car.addProperty("id", Data.str(m, "memberId") + "-c" + (cars.size() + 1));
        car.addProperty("plateNumber", plate);
        car.addProperty("engineNumber", "");
        car.addProperty("vehicleNumber", "");
        cars.add(car);
    }

    private static String firstPlate(JsonObject m) {
        if (m.has("cars") && m.get("cars").isJsonArray() && m.getAsJsonArray("cars").size() > 0) {
            return str(m.getAsJsonArray("cars").get(0).getAsJsonObject(), "plateNumber");
        }
        return "";
    }

    private static String field(JsonObject m, JsonObject prev, String name) {
        String v = str(m, name);
        return v.isEmpty() && prev != null ? str(prev, name) : v;
    }

    private static String str(JsonObject o, String name) {
        String v = Data.str(o, name);
        return v == null ? "" : v;
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String distanceText(double m) {
        return m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    /** 5x7 dot patterns of the digits 0-9, one row a string. */
    private static final String[][] FONT = {
            {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
            {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
            {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
            {"11110", "00001", "00001", "01110", "00001", "00001", "11110"},
            {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
            {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
            {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
            {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
            {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
            {"01110", "10001", "10001", "01111", "00001", "00010", "01100"}};

    /** The code drawn in dots on a light background, as PNG bytes. */
    private static byte[] picture(String code) throws Exception {
        int scale = 4;
        int w = (code.length() * 6 + 2) * scale;
        int h = 11 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, 0xF2F2F2);
        for (int i = 0; i < code.length(); i++) {
            String[] glyph = FONT[code.charAt(i) - '0'];
            int ox = (2 + i * 6) * scale;
            int oy = 2 * scale + (i % 2 == 0 ? 0 : scale);
            for (int r = 0; r < 7; r++) for (int c = 0; c < 5; c++) {
                if (glyph[r].charAt(c) != '1') continue;
                for (int dy = 0; dy < scale; dy++) for (int dx = 0; dx < scale; dx++) {
                    img.setRGB(ox + c * scale + dx, oy + r * scale + dy, 0x1E4E8C);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
