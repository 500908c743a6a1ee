/*
 * Shared user steps written as touches and clicks on the app's real views, each followed by
 * running the main looper. openRefuelTab starts the main screen, and pickGun and typeAmount fill
 * the refuel form through its picker and keypad dialogs. follow turns the intent an activity
 * started into the next live activity. The keypad and press steps act on the most recently shown
 * dialog, so they must run right after the action that opened it.
 */
package upzy.oil.renlarex.com.oil_app.module.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import cn.qqtheme.framework.picker.OptionPicker;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Steps the refuel, pay and group-buy tests share: a user's taps on the app's own views. */
public final class PaySteps extends AppTest {
    /**
     * Extends AppTest only to reach its static helpers; never instantiated.
     */
    private PaySteps() {
    }

    public static void idle() {
        // Runs the tasks queued on the main looper now, so posted UI work lands before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void until(BooleanSupplier condition) {
        waitFor(condition);
    }

    /** The main screen on the refuel tab (tab 1), as the bottom bar opens it. */
    public static Activity openRefuelTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Tab index 1 is the refuel tab; setup runs create, start and resume so the first page
        // loads.
        intent.putExtra(MainActivity.KEY_DEFAULT_PAGE, 1);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> main.findViewById(R.id.store_name_txv) != null);
        return main;
    }

    /** Starts the activity the given one started last (its intent as the app built it). */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed once; a missing or different target fails and reports what was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("not started: " + cls.getSimpleName() + ", got " + next);
        }
        // The target is built from the intent the app created, so the extras the app put in reach
        // the new activity.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    public static void tap(View v) {
        Steps.tap(v);
        idle();
    }

    /** Touches the amount field, types the digits on the amount keypad and presses OK. */
    public static void typeAmount(Activity a, String digits) {
        View field = a.findViewById(R.id.input_pay_money_edt);
        long t = SystemClock.uptimeMillis();
        // A down and an up event at (1,1) make a touch on the field, which opens the keypad dialog
        // read just below.
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        View keys = d.getCustomView();
        for (char c : digits.toCharArray()) {
            // '.' maps to the dot key and each digit to its own key, so "12.5" presses 1, 2, dot,
            // 5 and then OK; any other character throws from keyId.
            keys.findViewById(c == '.' ? R.id.key_dot : keyId(c - '0')).performClick();
        }
        keys.findViewById(R.id.key_ok).performClick();
        idle();
    }

    /**
     * The index is the digit itself, key_0 to key_9; a value outside 0–9 throws
     * ArrayIndexOutOfBoundsException.
     */
    static int keyId(int digit) {
        int[] ids = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
                R.id.key_7, R.id.key_8, R.id.key_9};
        return ids[digit];
    }

    /** Opens the gun picker from the gun row and picks the gun at index. Returns the items shown. */
    public static String[] pickGun(Activity a, int index) {
        // The previous dialog is kept so that the wait below needs a new picker, not one left over
        // from an earlier step.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(a.findViewById(R.id.selc_oilgun_ll));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OptionPicker && ShadowDialog.getLatestDialog() != before);
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        // The wheel is found by type inside the picker's window to read the labels it shows before
        // a choice is made.
        android.widget.NumberPicker wheel = find(picker.getWindow().getDecorView(), android.widget.NumberPicker.class);
        String[] items = wheel.getDisplayedValues();
        picker.setSelectedIndex(index);
        // button1 is the picker's positive button, which confirms the selected index.
        picker.findViewById(android.R.id.button1).performClick();
        idle();
        return items;
    }

    /** Presses a button of the dialog shown last. */
    public static void press(DialogAction action) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getActionButton(action).performClick();
        idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String toast() {
        return Steps.toast();
    }
}
