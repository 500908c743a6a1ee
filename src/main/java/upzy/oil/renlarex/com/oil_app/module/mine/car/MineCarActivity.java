/*
 * Lists the user's saved cars and lets the user add, edit or delete one. getData asks the
 * presenter for the car list by the login openid. The answer arrives through carInfoList, which
 * refills mMineCarBeans, the list the adapter reads directly, and then shows either the rows or an
 * empty-state tip. Delete, add and edit results each show a toast and reload the list. onRestart
 * also reloads it, so changes made in InsertCarActivity appear on return.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.car;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.bean.MineCarBean;
import upzy.oil.renlarex.com.oil_app.common.tips.TipsHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.MultiClickHelper;

public class MineCarActivity extends ToolbarActivity<MineCarPresenter, MineCarModel> implements MineCarContract.View {

    @BindView(R.id.recycler_car)
    RecyclerView mRecyclerCar;
    @BindView(R.id.rl_car)
    RelativeLayout mRelativeLayout;
    private MineCarAdapter mMineCarAdapter;
    /**
     * This same instance is handed to MineCarAdapter, so it must be changed in place with clear
     * and addAll, followed by notifyDataSetChanged, and never replaced.
     */
    private ArrayList<MineCarBean> mMineCarBeans = new ArrayList<>();
    TipsHelper mTipsHelper;
    /**
     * Throttles the edit action; when isOkToClick returns false, the tap is dropped.
     */
    MultiClickHelper multiClickHelper = new MultiClickHelper();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineCarActivity.class));
    }

    @Override
    protected void initView() {
        getTvTitle().setText("我的车辆");
        mTipsHelper = createTipsHelper(mRelativeLayout);
        // mTipsHelper is created here from the rl_car layout; showLoading, hideLoading and
        // carInfoList all use it, so initView must run first.
        mMineCarAdapter = new MineCarAdapter(this, mMineCarBeans);
        mRecyclerCar.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerCar.setHasFixedSize(true);
        mRecyclerCar.setAdapter(mMineCarAdapter);
        mMineCarAdapter.setMineCarItemClick(new MineCarAdapter.MineCarItemClick() {
            @Override
            public void deleteClick(View view, int position) {
                AppContext.setMixpanel("delete");
                // Sends the id of the car at the clicked position; unlike edit, delete is not
                // throttled.
                mPresenter.deleteCarInfo(mMineCarBeans.get(position).getId());
            }

            @Override
            public void editClick(View view, int position) {
                if (!multiClickHelper.isOkToClick()) {
                    return;
                }
                AppContext.setMixpanel("modify");
                // Opens the edit screen with the car's plate, engine and vehicle numbers, its id
                // and the edit title.
                InsertCarActivity.start(MineCarActivity.this,
                        mMineCarBeans.get(position).getPlateNumber(),
                        mMineCarBeans.get(position).getEngineNumber(),
                        mMineCarBeans.get(position).getVehicleNumber(),
                        mMineCarBeans.get(position).getId(),
                        "修改车辆");

            }
        });
    }


    @OnClick(R.id.btn_add_car)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_car:
                // Adding opens the same screen with four empty values and the add title.
                InsertCarActivity.start(this, "", "", "", "", "添加车辆");
                break;
            default:
                break;
        }
    }

    @Override
    public void getData() {
        // The logged-in user's openid selects whose cars are fetched.
        mPresenter.carInfoList(AppContext.getInstance().getLoginInfo().getOpenid());
    }

    @Override
    public void carInfoList(ArrayList<MineCarBean> mineCarBeans) {
        // Cleared first so that an empty result also removes rows shown earlier.
        mMineCarBeans.clear();
        // Empty case: loading is hidden, the adapter is refreshed to zero rows, and then the empty
        // tip is shown, whose click opens the add screen. hideLoading also hides the empty tip, so
        // it must run before showCarEmpty.
        if (mineCarBeans.size() == 0) {
            hideLoading();
            mMineCarAdapter.notifyDataSetChanged();
            mTipsHelper.showCarEmpty(v -> InsertCarActivity.start(this, "", "", "", "", "添加车辆"));
        } else {
            mTipsHelper.hideCarEmpty();
            mMineCarBeans.addAll(mineCarBeans);

            mMineCarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteCarInfo() {
        ToastUtils.showShort("删除成功");
        // Reloads so the deleted car disappears from the list.
        getData();
    }


    @Override
    public void addCarInfo() {
        ToastUtils.showShort("添加成功");
        getData();
    }

    @Override
    public void editCarInfo() {
        ToastUtils.showShort("修改成功");
        getData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_car;
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    public void showLoading() {
        // Hides the empty tip first so the loading and empty states are never shown together.
        mTipsHelper.hideCarEmpty();
        mTipsHelper.showLoading(true);
    }

    @Override
    public void hideLoading() {
        mTipsHelper.hideLoading();
        mTipsHelper.hideCarEmpty();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time the stopped activity comes back, for example on return from
        // InsertCarActivity, so the list reflects any add or edit.
        getData();
    }
}
