/*
 * Robolectric tests cover the member-voice page opened from row 7 of my page. It holds a form for
 * a suggestion or a complaint against a station employee and, on its second page, the member's
 * past feedback with the station's replies. The test sends a complaint through list dialogs and
 * text fields and checks the record the stub server stored. It then opens the page again from a
 * new main screen and reads the entry back in the history list.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.simpleactivity.SimpleBackActivity;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.dialogTitled;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openMine;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.row;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tapRow;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.text;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.type;

/** Member voice: a suggestion or complaint to the station, and one's feedback with the replies. */
public class MemberVoiceTest extends AppTest {

    /** A user's tap, then the main looper runs what it posted. */
    private static void tap(View v) {
        // This file does not import MineSteps.tap, so it keeps its own tap that does the same
        // work: the tap, then the main looper idled.
        upzy.oil.renlarex.com.oil_app.module.login.Steps.tap(v);
        MineSteps.idle();
    }

    /** "会员心声" on my page: the feedback page, with the station's staff loaded. */
    private SimpleBackActivity open(String memberId) {
        MainActivity main = openMine(server, memberId);
        tapRow(main.findViewById(R.id.recycler_mine), 7);
        SimpleBackActivity a = openNext(main, SimpleBackActivity.class).get();
        // The form's send button appearing is the sign that the page's fragment has been built.
        waitFor(() -> a.findViewById(R.id.btn_enter) != null);
        return a;
    }

    /**
     * The dialog's list is measured and laid out at 600 by 600 by hand, so that the view holder
     * for the given position exists before it is tapped.
     */
    private static void pick(String title, int position) {
        MaterialDialog d = dialogTitled(title);
        d.getRecyclerView().measure(0, 0);
        d.getRecyclerView().layout(0, 0, 600, 600);
        tap(d.getRecyclerView().findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * The last element of the stub server's feedback array is taken as the newest entry. The array
     * has to be non-empty for this to work.
     */
    private static JsonObject lastFeedback() {
        JsonElement last = null;
        for (JsonElement e : server.data.array("feedback")) last = e;
        return last.getAsJsonObject();
    }

    /** Empty text is refused; a complaint names the employee picked; the history shows it and the replies. */
    @Test
    public void complaintSentThenShownInTheHistory() {
        SimpleBackActivity a = open("m1");
        View root = a.getWindow().getDecorView();
        // The employee picker showing "王师傅" means the station's staff list has loaded, so the
        // complaint target can be chosen.
        waitFor(() -> "王师傅".equals(text(root, R.id.sp_user_back)));
        tap(a.findViewById(R.id.btn_enter));
        waitFor(() -> "反馈内容不能为空".equals(toast()));

        tap(a.findViewById(R.id.rl_type));
        // Type position 1 is the complaint, stored as "complain". Choosing it shows the employee
        // picker.
        pick("类型", 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sp_user_back).getVisibility());
        tap(a.findViewById(R.id.rl_user));
        // Position 1 of the employee list is "赵经理", the name stored as complainUserName.
        pick("投诉对象", 1);
        type(a.findViewById(R.id.et_tel_back), "13800000001");
        type(a.findViewById(R.id.et_user_back), "张先生");
        type(a.findViewById(R.id.et_comment_content), "加油排队太久");
        tap(a.findViewById(R.id.btn_enter));
        // The page closes only after the server accepted the complaint, so the stored record is
        // read after both signs.
        waitFor(() -> "反馈成功".equals(toast()) && a.isFinishing());
        assertEquals("complain", lastFeedback().get("type").getAsString());
        assertEquals("赵经理", lastFeedback().get("complainUserName").getAsString());

        SimpleBackActivity again = open("m1");
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> again.findViewById(R.id.recycler_comment) != null
                && ((RecyclerView) again.findViewById(R.id.recycler_comment)).getAdapter().getItemCount() == 2);
        RecyclerView history = again.findViewById(R.id.recycler_comment);
        // Row 0 is the complaint just sent. Row 1 is an older, seeded entry that carries the
        // station's reply.
        View newest = row(history, 0);
        assertEquals("加油排队太久", text(newest, R.id.tv_comment));
        assertEquals("投诉对象：赵经理", text(newest, R.id.tv_comment_user));
        assertEquals("张先生", text(newest, R.id.tv_car_master_name));
        RecyclerView replies = row(history, 1).findViewById(R.id.recycler_back_comment);
        assertEquals("城东加油站：感谢建议，洗车服务下月开通", text(row(replies, 0), R.id.tv_comment));
    }
}
