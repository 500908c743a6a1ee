/*
 * Application singleton that holds app-wide state. The current and previous logins are stored as
 * JSON in a private SharedPreferences file and read back in onCreate, so they survive restarts,
 * together with a per-login session UUID. In-memory flags reset with the process. It also offers
 * helpers used across screens: Mixpanel event tracking, a share dialog, window dimming, the
 * channel name from manifest meta-data, and ZXing QR and CODE_128 rendering into Bitmaps.
 * getInstance and the static helpers depend on onCreate having run, because instance is set there.
 */
package upzy.oil.renlarex.com.oil_app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.umeng.socialize.UMShareListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import upzy.oil.renlarex.com.oil_app.common.dialog.ShareDialog;
import upzy.oil.renlarex.com.oil_app.common.utils.AppManager;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.intent.JoinHBDto;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

/**
 * 全局 Application：当前登录信息（保存在 SharedPreferences，重启后仍在）、会话 uuid、全局标记、
 * 埋点（Mixpanel）、分享、二维码/条形码。
 */
public class AppContext extends Application {

    private static final String SP_NAME = "app_context";
    private static final String KEY_LOGIN_INFO = "key_login_info";
    private static final String KEY_PRE_LOGIN_INFO = "key_pre_login_info";
    private static final String KEY_CUR_UUID = "key_cur_uuid";
    private static final String KEY_CHANNEL = "UMENG_CHANNEL";

    /**
     * Set in onCreate; it is null before the Application is created.
     */
    private static AppContext instance;

    private final Gson gson = new Gson();
    private SharedPreferences sp;
    /**
     * In-memory copy of the value stored under KEY_LOGIN_INFO. Every change goes through
     * setLoginInfo, so the two stay in step.
     */
    private LoginBean loginInfo;
    /**
     * The login before the latest store switch (its ids go to the member check as previous ids).
     */
    private LoginBean preLoginInfo;
    private String curUuid;
    /**
     * Kept only in memory, so it is false again after the process restarts.
     */
    private boolean needCheckMemberInfo;
    /**
     * Whether the optional "new version" prompt was already shown in this process.
     */
    private boolean checkVersion;
    /**
     * A group-buy link the app was opened with, waiting for MainActivity.
     */
    private JoinHBDto currJoinHBDto;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Gson returns null for a null string. With nothing stored, the login info therefore
        // starts as null, meaning logged out.
        loginInfo = gson.fromJson(sp.getString(KEY_LOGIN_INFO, null), LoginBean.class);
        preLoginInfo = gson.fromJson(sp.getString(KEY_PRE_LOGIN_INFO, null), LoginBean.class);
        // The session UUID is read back too, so a restarted app keeps the same one until the next
        // login or logout.
        curUuid = sp.getString(KEY_CUR_UUID, null);
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context context() {
        return instance;
    }

    public static AppManager getAppManager() {
        return AppManager.getAppManager();
    }

    // ------------------------------------------------ 登录信息 ------------------------------------------------

    /**
     * @return 当前登录信息，未登录（或已退出）时为 null
     */
    public LoginBean getLoginInfo() {
        return loginInfo;
    }

    /**
     * @param loginBean null 表示退出登录
     */
    public void setLoginInfo(LoginBean loginBean) {
        loginInfo = loginBean;
        // The field is updated before the asynchronous apply, so reads in this process see the new
        // value at once. Passing null to putString acts as remove, so logging out deletes the
        // stored entry.
        sp.edit().putString(KEY_LOGIN_INFO, loginBean == null ? null : gson.toJson(loginBean)).apply();
    }

    /**
     * @return 切换门店前的登录信息，没有时为空的 LoginBean（不为 null）
     */
    public LoginBean getPreLoginInfo() {
        return preLoginInfo == null ? new LoginBean() : preLoginInfo;
    }

    /**
     * Keeps a copy, so later changes to loginBean do not reach it.
     */
    public void setPreLoginInfo(LoginBean loginBean) {
        String json = loginBean == null ? null : gson.toJson(loginBean);
        // The JSON round trip makes the copy. A null argument yields null, which getPreLoginInfo
        // then turns into an empty bean.
        preLoginInfo = gson.fromJson(json, LoginBean.class);
        sp.edit().putString(KEY_PRE_LOGIN_INFO, json).apply();
    }

    public boolean isLogined() {
        // A stored bean with an empty store id still counts as logged out.
        return loginInfo != null && !loginInfo.getStoreId().isEmpty();
    }

    /**
     * 退出登录：清除登录信息、切换前的登录信息和 uuid
     */
    public void exitLogin() {
        // Each setter also persists the null, so the stored JSON for both entries is removed.
        setLoginInfo(null);
        setPreLoginInfo(null);
        curUuid = null;
        sp.edit().remove(KEY_CUR_UUID).apply();
    }

    /**
     * 关闭所有界面（进程不退出，之后打开的界面不受影响）
     */
    public void exitApp() {
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 登录成功后生成新的 uuid，请求头中带上
     */
    public void saveCurUuid() {
        curUuid = UUID.randomUUID().toString();
        sp.edit().putString(KEY_CUR_UUID, curUuid).apply();
    }

    public String getCurUuid() {
        return curUuid;
    }

    // ------------------------------------------------ 全局标记 ------------------------------------------------

    public boolean isNeedCheckMemberInfo() {
        return needCheckMemberInfo;
    }

    public void setNeedCheckMemberInfo(boolean needCheckMemberInfo) {
        this.needCheckMemberInfo = needCheckMemberInfo;
    }

    public boolean hasCheckVersion() {
        return checkVersion;
    }

    public void setCheckVersion(boolean checkVersion) {
        this.checkVersion = checkVersion;
    }

    public JoinHBDto getCurrJoinHBDto() {
        return currJoinHBDto;
    }

    public void setCurrJoinHBDto(JoinHBDto joinHBDto) {
        currJoinHBDto = joinHBDto;
    }

    // ------------------------------------------------ 界面 ------------------------------------------------

    /**
     * 设置界面背景透明度 0.0-1.0（弹框时变暗背景）
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        // The alpha stays on the window until it is set again, so a caller that dims with 0.5 must
        // pass 1.0 to undo it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void showShare(Activity activity, String title, String content, String imageUrl, String url) {
        showShare(activity, title, content, imageUrl, url, null);
    }

    /**
     * 打开分享面板
     */
    public void showShare(Activity activity, String title, String content, String imageUrl, String url,
                          UMShareListener listener) {
        ShareDialog shareDialog = new ShareDialog(activity, listener);
        shareDialog.setShareInfo(title, content, imageUrl, url);
        shareDialog.show();
    }

    /**
     * 渠道名（manifest 中的 UMENG_CHANNEL）
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the app has no meta-data or no UMENG_CHANNEL entry. getString also yields
            // null if the value was not stored as a string, for example a purely numeric channel.
            return info.metaData == null ? null : info.metaData.getString(KEY_CHANNEL);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // ------------------------------------------------ 埋点 ------------------------------------------------

    public static MixpanelAPI getMixpanel(Context context) {
        // MixpanelAPI.getInstance hands back the same client for the same context and token, so
        // calling this for each event does not create new clients.
        return MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_token));
    }

    /**
     * 埋点：记录事件
     */
    public static void setMixpanel(String event) {
        // Uses the Application instance, so these static helpers work from anywhere once onCreate
        // has run.
        getMixpanel(instance).track(event);
    }

    /**
     * 埋点：记录事件及选择的值
     */
    public static void setMixpanel(String event, String value) {
        JSONObject props = new JSONObject();
        try {
            // Sent as a property named value, for example the event with {"value": "95"}.
            props.put("value", value);
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, and neither can occur here,
            // so the event is still tracked.
            e.printStackTrace();
        }
        getMixpanel(instance).track(event, props);
    }

    // ------------------------------------------------ 二维码 / 条形码 ------------------------------------------------

    /**
     * 生成二维码矩阵
     */
    public BitMatrix encode(String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // utf-8 lets non-ASCII content, such as Chinese text, encode correctly.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of 1 module, instead of ZXing's wider default quiet zone, leaves more of the
        // fixed 400x400 area for the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        return new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400, hints);
    }

    /**
     * 黑色码点，透明底（显示所在界面的背景）
     */
    public Bitmap bitMatrixToBitmap(BitMatrix matrix) {
        return toBitmap(matrix, Color.TRANSPARENT);
    }

    /**
     * 黑色码点，白色底：放在透明的弹框里时，底下变暗的界面不会透出黑色
     */
    public Bitmap bitMatrixToBitmapWithoutBlack(BitMatrix matrix) {
        return toBitmap(matrix, Color.WHITE);
    }

    /**
     * 生成一维码（CODE_128），白色底
     */
    public Bitmap createOneDCode(String content) throws WriterException {
        // 600x160 is the requested size. ZXing widens the matrix when long content needs more room
        // for its bars.
        return bitMatrixToBitmapWithoutBlack(new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, 600, 160));
    }

    private Bitmap toBitmap(BitMatrix matrix, int background) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major ARGB array: pixel (x, y) sits at y*width + x, so (3, 2) in a 400-wide matrix
        // is index 803.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set bits become opaque black, and all others take the chosen background.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : background;
            }
        }
        // ARGB_8888 keeps the alpha channel, which the transparent-background variant needs.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
