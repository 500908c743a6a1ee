/*
 * Shows the about screen with a version line. A quick run of taps on the title opens a dialog with
 * the channel name and build details.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.about;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.widgets.DialogHelper;

public class AboutActivity extends ToolbarActivity {

    @BindView(R.id.vertion_txv)
    TextView vertionTxv;
    private long mExitTime;
    private int clickCount;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        getTvTitle().setText("关于我们");
        // A tap more than 800 ms after the stored time restarts the count at zero, and each faster
        // tap adds one. The dialog therefore opens on the sixth tap, with counts 0,1,2,3,4,5,
        // provided every gap stays under 800 ms.
        getTvTitle().setOnClickListener(view -> {
            // 连续快速点击标题5次后弹出构建信息
            if ((System.currentTimeMillis() - mExitTime) > 800) {
                mExitTime = System.currentTimeMillis();
                clickCount = 0;
            } else {
                clickCount++;
                if (clickCount >= 5) {
                    String channelName = AppContext.getChannelName(this);
                    new DialogHelper(this).showInteractiveDialog("恐龙蛋", "渠道名：-------->" + channelName + "\n版本号：-------->30" +
                                    "\n版本名：-------->2.6.1\n时间戳：-------->2019/01/18 17:16:08"
                            , (dialog, which) -> {
                                dialog.dismiss();
                            });

                    // Setting the time to zero makes the next tap look like a long gap, so a new
                    // run starts from scratch.
                    mExitTime = 0;
                    clickCount = 0;
                } else {
                    // The time is stored only for a tap that did not open the dialog, so each gap
                    // is measured from the previous tap rather than from the first.
                    mExitTime = System.currentTimeMillis();
                }
            }

        });

        // The version shown is a fixed string and is not read from the installed package.
        String version = "2.6.1";
        String versionStr = "当前版本: V" + version;
        vertionTxv.setText(versionStr);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean isBack() {
        return true;
    }
}
