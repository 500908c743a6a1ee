/*
 * Adds or edits one car. start packs the current plate, engine number, frame number, id and title
 * into the Intent, and initView unpacks them. The submit button validates the plate before asking
 * the presenter to add or edit. The province character comes from a grid dialog that is built on
 * first use and reused after that, and each success callback shows a toast and closes the screen.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.car;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.bean.MineCarBean;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;

/**
 * 添加或修改车辆：车牌首字从省份简称表中选择，后面填写车牌其余 6 位、发动机号与车架号。
 * id 为空时添加，否则修改该车辆。
 */
public class InsertCarActivity extends ToolbarActivity<MineCarPresenter, MineCarModel> implements MineCarContract.View {

    @BindView(R.id.tv_car_code)
    TextView mTvCarCode;
    @BindView(R.id.et_car_code)
    EditText mEtCarCode;
    @BindView(R.id.et_car_code0)
    EditText mEtCarCode0;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.et_car_code1)
    EditText mEtCarCode1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.et_car_code2)
    EditText mEtCarCode2;
    @BindView(R.id.btn_bind_car)
    Button mBtnBindCar;

    /**
     * StrUtil.isEmpty on this value chooses between add and edit, both in initView for the button
     * text and in onClick for the request.
     */
    private String carId;
    /**
     * Null until the province field is first clicked; after that it is kept, so the grid is not
     * rebuilt on later clicks.
     */
    private MaterialDialog carSwitchDialog;

    /**
     * The extra keys here must match the names read in initView; pass an empty id to open the
     * screen in add mode.
     */
    public static void start(Context context, String plateNumber, String engineNumber, String vehicleNumber, String id, String title) {
        Intent intent = new Intent(context, InsertCarActivity.class);
        intent.putExtra("plateNumber", plateNumber);
        intent.putExtra("engineNumber", engineNumber);
        intent.putExtra("vehicleNumber", vehicleNumber);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_insert_car;
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        getTvTitle().setText(intent.getStringExtra("title"));
        carId = intent.getStringExtra("id");
        String plateNumber = intent.getStringExtra("plateNumber");
        // 车牌首字为省份简称，其余填入车牌输入框
        if (!StrUtil.isEmpty(plateNumber)) {
            // Example: a stored seven-character plate puts its first character in the province
            // field and the remaining six in the plate field, which matches the six-character
            // check on submit.
            mEtCarCode.setText(plateNumber.substring(0, 1));
            mEtCarCode0.setText(plateNumber.substring(1));
        }
        mEtCarCode1.setText(intent.getStringExtra("engineNumber"));
        mEtCarCode2.setText(intent.getStringExtra("vehicleNumber"));
        mBtnBindCar.setText(StrUtil.isEmpty(carId) ? "添加" : "修改");
    }

    private void initCarSwitchDialog() {
        carSwitchDialog = new MaterialDialog.Builder(mContext)
                .backgroundColor(ContextCompat.getColor(mContext, R.color.white))
                .customView(R.layout.dialog_car_switch, false)
                .autoDismiss(true)
                .canceledOnTouchOutside(true)
                .build();
        RecyclerView recycler = (RecyclerView) carSwitchDialog.getCustomView().findViewById(R.id.recycler_car_header);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new GridLayoutManager(mContext, 6));
        HeaderAdapter headerAdapter = new HeaderAdapter(mContext);
        // Clicking a character copies it into the province field and closes the dialog; position
        // indexes the same array the adapter shows.
        headerAdapter.setOnItemClickListener((itemView, position) -> {
            mEtCarCode.setText(headerAdapter.getList()[position]);
            carSwitchDialog.dismiss();
        });
        recycler.setAdapter(headerAdapter);
    }

    @OnClick({R.id.et_car_code, R.id.btn_bind_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_car_code:
                if (carSwitchDialog == null) initCarSwitchDialog();
                carSwitchDialog.show();
                break;
            case R.id.btn_bind_car:
                String carCode = mEtCarCode.getText().toString();
                // The plate body is trimmed and upper-cased before the checks, so " ab12cd"
                // becomes AB12CD and passes the length test.
                String plateCarCode = mEtCarCode0.getText().toString().trim().toUpperCase();
                if (StrUtil.isEmpty(carCode) || StrUtil.isEmpty(plateCarCode)) {
                    showMessage("请填写车牌！");
                    return;
                }
                // Exactly six characters are required after the province character; five or seven
                // are rejected with a format message and no request is sent.
                if (plateCarCode.length() != 6) {
                    showMessage("车牌号格式有误！");
                    return;
                }
                String plateNumber = carCode + plateCarCode;
                // Engine and frame numbers are only trimmed; they may be empty and are not checked
                // here.
                String engineNumber = mEtCarCode1.getText().toString().trim();
                String vehicleNumber = mEtCarCode2.getText().toString().trim();
                showLoading();
                if (StrUtil.isEmpty(carId)) {
                    // The presenter takes the vehicle number before the engine number. The add
                    // call passes an empty string as its first argument, where the edit call
                    // passes carId.
                    mPresenter.addCarInfo("", plateNumber, vehicleNumber, engineNumber);
                } else {
                    mPresenter.editCarInfo(carId, plateNumber, vehicleNumber, engineNumber);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty: this screen reacts only to add and edit results.
     */
    @Override
    public void getData() {
    }

    @Override
    public void carInfoList(ArrayList<MineCarBean> mineCarBeans) {
    }

    @Override
    public void deleteCarInfo() {
    }

    @Override
    public void addCarInfo() {
        ToastUtils.showShort("添加成功");
        finish();
    }

    @Override
    public void editCarInfo() {
        ToastUtils.showShort("修改成功");
        finish();
    }

    @Override
    public void showLoading() {
        // Shown before the add or edit request is sent; each success callback then closes the
        // screen with finish.
        showWaitDialog("正在提交......");
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }
}
