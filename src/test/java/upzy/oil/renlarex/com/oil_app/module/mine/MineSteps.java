package upzy.oil.renlarex.com.oil_app.module.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LoginRoutes;
import stubserver.StubServer;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the my-page and transfer tests share. */
public final class MineSteps extends AppTest {
    private MineSteps() {
    }

    /** Logs in as a seeded member and opens the main screen on the "我的" tab, loaded. */
    public static MainActivity openMine(StubServer server, String memberId) {
        return openMineCtl(server, memberId).get();
    }

    public static ActivityController<MainActivity> openMineCtl(StubServer server, String memberId) {
        Steps.loginAs(server, memberId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(MainActivity.KEY_DEFAULT_PAGE, 3);
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity a = ctl.get();
        String name = member(server, memberId).get("userName").getAsString();
        waitFor(() -> name.contentEquals(((android.widget.TextView) a.findViewById(R.id.tv_user_name)).getText()));
        return ctl;
    }

    /** A user's tap, then the main looper idled (as between two real taps). */
    public static void tap(View v) {
        Steps.tap(v);
        idle();
    }

    /** Taps row position of a RecyclerView. */
    public static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /** The view of row position, scrolled into the list. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(position);
        if (vh == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            vh = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position, vh);
        return vh.itemView;
    }

    /** The first row holding a TextView with exactly this text. */
    public static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (Steps.findText(row, text) != null) return row;
        }
        throw new AssertionError("no row with " + text);
    }

    public static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity the given one started last, checked for its class and opened. */
    public static <T extends Activity> ActivityController<T> openNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A tap on a toolbar menu item, as far apart from the last tap as a user's. */
    public static void tapMenu(android.support.v7.widget.Toolbar toolbar, int itemId) {
        try {
            Thread.sleep(820);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    /** Waits for a shown dialog with this title and returns it. */
    public static com.afollestad.materialdialogs.MaterialDialog dialogTitled(String title) {
        waitFor(() -> latestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog && latestDialog().isShowing()
                && title.contentEquals(((com.afollestad.materialdialogs.MaterialDialog) latestDialog()).getTitleView().getText()));
        return (com.afollestad.materialdialogs.MaterialDialog) latestDialog();
    }

    /** Waits for a shown dialog holding a view with this id and returns it. */
    public static Dialog dialogWith(int viewId) {
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(viewId) != null);
        return latestDialog();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(View v, String text) {
        ((EditText) v).setText(text);
    }

    /** Waits for the picture code and types the code it shows into input_pic_code_edt. */
    public static void typePicCode(Activity a) {
        android.widget.ImageView pic = a.findViewById(R.id.pic_code_img);
        waitFor(() -> pic.getVisibility() == View.VISIBLE && pic.getDrawable() != null);
        type(a.findViewById(R.id.input_pic_code_edt), LoginRoutes.lastPicCode());
    }

    public static JsonObject member(StubServer server, String memberId) {
        for (JsonElement e : server.data.array("members")) {
            if (memberId.equals(e.getAsJsonObject().get("memberId").getAsString())) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException(memberId);
    }

    public static JsonObject card(StubServer server, String cardId) {
        for (JsonElement e : server.data.array("cards")) {
            if (cardId.equals(e.getAsJsonObject().get("cardId").getAsString())) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException(cardId);
    }
}
