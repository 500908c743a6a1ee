package upzy.oil.renlarex.com.oil_app.module.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Steps the home, station and merchant tests share. */
final class HomeSteps {
    private HomeSteps() {
    }

    /**
     * A user's tap (Steps.tap: the app ignores taps closer than 800 ms), with the main looper run
     * before and after it: ButterKnife's listeners ignore clicks until a runnable the previous
     * click posted has run.
     */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        Steps.tap(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen on one of its tabs (0 home, 2 merchants), as the app opens it after login. */
    static MainActivity main(int tab) {
        Intent intent = new Intent(app(), MainActivity.class).putExtra(MainActivity.KEY_DEFAULT_PAGE, tab);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Builds and shows the activity an intent the app started names. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent == null || intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but was " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static int count(RecyclerView r) {
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** Lays the list out at its last row, so its rows there are bound (and its scroll listeners run). */
    static void scrollToEnd(RecyclerView r) {
        r.scrollToPosition(count(r) - 1);
        r.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 320, 800);
    }

    static View row(RecyclerView r, int position) {
        scrollTo(r, position);
        RecyclerView.ViewHolder vh = r.findViewHolderForAdapterPosition(position);
        return vh == null ? null : vh.itemView;
    }

    static void scrollTo(RecyclerView r, int position) {
        r.scrollToPosition(position);
        r.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 320, 800);
    }

    static void grantAll() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
    }

    /** The device's position (WGS-84), as its GPS reports it. */
    static void deviceAt(double lat, double lng) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static void installTencentMap() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.map";
        shadowOf(app().getPackageManager()).installPackage(p);
    }

    /** An object of the stand-in's "home" seed section, by id. */
    static JsonObject seed(StubServer server, String list, String id) {
        for (JsonElement e : server.data.section("home").getAsJsonArray(list)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static int intOf(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsInt() : 0;
    }
}
