/*
 * Robolectric tests drive the my-cars screens against the stub server's seeded members and then
 * read back both the server data and the on-screen list. open logs a member in, taps row 3 of the
 * my-page list and builds the car list activity. fill enters a plate through the add/edit screen
 * and taps save. The first test adds, edits and deletes a car and checks that the server and the
 * list agree after each step. The second test covers the plate checks made on the phone and the
 * duplicate refused by the server.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.car.InsertCarActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.car.MineCarActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.member;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openMine;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.row;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tapRow;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.text;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.type;

/** My cars: add with the plate prefix grid, edit, delete; the plate checks. */
public class CarTest extends AppTest {

    /**
     * Returns the controller rather than the activity so that a test can cycle the lifecycle and
     * make the list load again from the server.
     */
    private ActivityController<MineCarActivity> open(String memberId) {
        MainActivity main = openMine(server, memberId);
        tapRow(main.findViewById(R.id.recycler_mine), 3);
        return openNext(main, MineCarActivity.class);
    }

    /**
     * A member record with no "cars" key gives an empty array, so callers can still index it or
     * call size(). The member is looked up twice, once for has and once for the read.
     */
    private static JsonArray cars(String memberId) {
        return member(server, memberId).has("cars") ? member(server, memberId).getAsJsonArray("cars") : new JsonArray();
    }

    /** Prefix from the grid (position), rest of the plate typed, saved. */
    private static void fill(InsertCarActivity a, int prefix, String plate, String engine) {
        // A negative prefix leaves whatever prefix field et_car_code already holds. In edit mode
        // that is the prefilled 京. On a fresh add screen nothing has been picked yet, which is how
        // the "请填写车牌！" check is reached.
        if (prefix >= 0) {
            tap(a.findViewById(R.id.et_car_code));
            MaterialDialog grid = (MaterialDialog) MineSteps.dialogWith(R.id.recycler_car_header);
            // Position 0 of the grid is the prefix 京: picking it and typing "a12345" is saved as
            // "京A12345", so the plate also comes back upper-cased.
            tap(row(grid.getCustomView().findViewById(R.id.recycler_car_header), prefix));
        }
        type(a.findViewById(R.id.et_car_code0), plate);
        type(a.findViewById(R.id.et_car_code1), engine);
        // This single tap runs the local plate checks and, if they pass, the server call. Callers
        // read the toast straight away for local refusals and wait for it on server answers.
        tap(a.findViewById(R.id.btn_bind_car));
    }

    @Test
    public void addEditAndDeleteACar() {
        // Member m1 is seeded with no cars, so the list starts empty.
        ActivityController<MineCarActivity> ctl = open("m1");
        MineCarActivity list = ctl.get();
        RecyclerView cars = list.findViewById(R.id.recycler_car);
        waitFor(() -> list.findViewById(R.id.btn_bind_car) != null);
        assertEquals(0, cars.getAdapter().getItemCount());

        tap(list.findViewById(R.id.btn_add_car));
        InsertCarActivity add = openNext(list, InsertCarActivity.class).get();
        assertEquals("添加车辆", add.getTvTitle().getText().toString());
        fill(add, 0, "a12345", "E001");
        // The add screen closes on success. The wait for finishing comes before the toast, and the
        // server data is read only after both.
        waitFor(add::isFinishing);
        waitFor(() -> "添加成功".equals(toast()));
        assertEquals("京A12345", cars("m1").get(0).getAsJsonObject().get("plateNumber").getAsString());
        assertEquals("E001", cars("m1").get(0).getAsJsonObject().get("engineNumber").getAsString());

        // Stopping and restarting the list activity is what reloads it. The same RecyclerView
        // instance is then polled until it holds the new car.
        ctl.pause().stop().restart().start().resume();
        waitFor(() -> cars.getAdapter().getItemCount() == 1);
        assertEquals("京A12345", text(row(cars, 0), R.id.tv_car_code));
        tap(row(cars, 0).findViewById(R.id.iv_car_info_update));
        InsertCarActivity edit = openNext(list, InsertCarActivity.class).get();
        assertEquals("修改车辆", edit.getTvTitle().getText().toString());
        // The edit screen splits the saved plate back into the prefix field and the rest, "京" and
        // "A12345".
        assertEquals("京", text(edit.getWindow().getDecorView(), R.id.et_car_code));
        assertEquals("A12345", text(edit.getWindow().getDecorView(), R.id.et_car_code0));
        // Passing -1 keeps the prefilled 京, so only the part after the prefix changes and the
        // saved plate becomes "京B54321".
        fill(edit, -1, "B54321", "E001");
        waitFor(edit::isFinishing);
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("京B54321", cars("m1").get(0).getAsJsonObject().get("plateNumber").getAsString());

        ctl.pause().stop().restart().start().resume();
        waitFor(() -> "京B54321".equals(text(row(cars, 0), R.id.tv_car_code)));
        // The delete icon is tapped and the test goes straight to waiting for the toast, with no
        // confirmation step in between.
        tap(row(cars, 0).findViewById(R.id.iv_car_info_less));
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(0, cars("m1").size());
        waitFor(() -> cars.getAdapter().getItemCount() == 0);
    }

    @Test
    public void plateIsCheckedBeforeAndAtTheServer() {
        MineCarActivity list = open("m2").get();
        RecyclerView cars = list.findViewById(R.id.recycler_car);
        // Member m2 is seeded with one car, the plate the later duplicate check collides with.
        waitFor(() -> cars.getAdapter().getItemCount() == 1);
        tap(list.findViewById(R.id.btn_add_car));
        InsertCarActivity a = openNext(list, InsertCarActivity.class).get();
        fill(a, -1, "A12345", "");
        // Local refusals raise their toast at once, so these checks read it without waiting.
        assertEquals("请填写车牌！", toast());
        // Picking prefix 14 with only "A123" is refused on the phone as a malformed plate before
        // any request is sent.
        fill(a, 14, "A123", "");
        assertEquals("车牌号格式有误！", toast());
        // the grid's 15th prefix is 浙: the member already has 浙A12345
        fill(a, -1, "A12345", "");
        // The local checks pass this time, so the refusal comes from the server, which is why the
        // toast is waited for.
        waitFor(() -> "该车辆已添加".equals(toast()));
        // After a server refusal the screen stays open with its save button visible, and the
        // member still has exactly the one seeded car.
        assertFalse(a.isFinishing());
        assertEquals(1, cars("m2").size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_bind_car).getVisibility());
    }
}
