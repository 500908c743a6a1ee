/*
 * Screen where a user rates a finished order on two star rows and writes a comment before
 * submitting it. When the presenter starts, it asks the view for data, and getData fetches the
 * order summary for the store-name line using the id and type extras that start puts in the
 * intent. Each star row owns a SparseBooleanArray that is also passed to its StarAdapter. Taps
 * rewrite that array, and the send button counts its true entries to get the rating. A successful
 * submit shows a toast and closes the screen.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.waitcomment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentDetailBean;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;

/**
 * 发表评论
 */
public class WaitCommentDetailActivity extends ToolbarActivity<WaitCommentPresenter, WaitCommentModel> implements WaitCommentContract.View {

    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.recycler_star1)
    RecyclerView mRecyclerStar1;
    @BindView(R.id.recycler_star2)
    RecyclerView mRecyclerStar2;
    @BindView(R.id.et_comment_content)
    EditText mEtCommentContent;

    /**
     * Selection state of the first star row, keyed 0 to 4 once initSparseBooleanArray has run; a
     * true value means that star is lit. Its count is sent as serviceAttitude.
     */
    private SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();
    /**
     * Selection state of the second star row, whose count is sent as oilQuality.
     */
    private SparseBooleanArray mSparseBooleanArray1 = new SparseBooleanArray();
    private StarAdapter mStarAdapter;
    private StarAdapter mStarAdapter1;

    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wait_comment_detail;
    }

    @Override
    protected void initView() {
        getTvTitle().setText("发表评价");

        // Must run before any tap, because the tap loops and getSelectedNum walk size(). With an
        // empty array a tap would light nothing and the rating would stay 0.
        initSparseBooleanArray();
        mStarAdapter = new StarAdapter(this, R.mipmap.star_yellow, mSparseBooleanArray);
        mStarAdapter1 = new StarAdapter(this, R.mipmap.star_yellow, mSparseBooleanArray1);

        mRecyclerStar1.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerStar1.setLayoutManager(linearLayoutManager);
        mRecyclerStar1.setAdapter(mStarAdapter);
        mStarAdapter.setOnStarClick(new StarAdapter.OnStarClick() {
            @Override
            public void itemClick(View view, int position) {
                // Lights every star up to and including the tapped one and clears the rest.
                // Tapping position 2 leaves keys 0–2 true and 3–4 false, a rating of 3, and
                // tapping a lower star lowers the rating again.
                for (int i = 0; i < mSparseBooleanArray.size(); i++) {
                    if (i <= position) {
                        mSparseBooleanArray.put(i, true);
                    } else {
                        mSparseBooleanArray.put(i, false);
                    }
                }
                // The adapter was built with this same array object, so rebinding all items is
                // what makes the new state visible.
                mStarAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerStar2.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerStar2.setLayoutManager(linearLayoutManager1);
        mRecyclerStar2.setAdapter(mStarAdapter1);
        mStarAdapter1.setOnStarClick(new StarAdapter.OnStarClick() {
            @Override
            public void itemClick(View view, int position) {
                for (int i = 0; i < mSparseBooleanArray1.size(); i++) {
                    if (i <= position) {
                        mSparseBooleanArray1.put(i, true);
                    } else {
                        mSparseBooleanArray1.put(i, false);
                    }
                }
                mStarAdapter1.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.btn_send_comment)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_comment) {
            // Both rows need at least one lit star before the text is checked. The counts come
            // back as strings, hence the comparison with "0".
            if (getSelectedNum(mSparseBooleanArray).equals("0") || getSelectedNum(mSparseBooleanArray1).equals("0")) {
                ToastUtils.showShort("请评价星级");
            } else {
                if (mEtCommentContent.getText().toString().isEmpty()) {
                    ToastUtils.showShort("评论内容不能为空");
                } else {
                    // The openid and store id come from the stored login info, and the order
                    // number comes from the intent extra set by start. The first row's count goes
                    // out as serviceAttitude and the second's as oilQuality.
                    mPresenter.addComment_p(AppContext.getInstance().getLoginInfo().getOpenid(),
                            getIntent().getStringExtra("orderNum"),
                            AppContext.getInstance().getLoginInfo().getStoreId(),
                            mEtCommentContent.getText().toString(),
                            getSelectedNum(mSparseBooleanArray),
                            getSelectedNum(mSparseBooleanArray1));
                }
            }
        }
    }

    /**
     * 初始化SparseBooleanArray
     */
    public void initSparseBooleanArray() {
        // Five keys per row, so each rating ranges from 0 to 5.
        for (int i = 0; i < 5; i++) {
            mSparseBooleanArray.put(i, false);
            mSparseBooleanArray1.put(i, false);
        }
    }

    /**
     * 设置填充个数
     */
    public void setSelected(SparseBooleanArray selectedBooleanArray, int selectedNumber) {
        // Only turns entries on: keys below selectedNumber become true, and keys already true at
        // or above it stay true.
        for (int i = 0; i < selectedBooleanArray.size(); i++) {
            if (i < selectedNumber) {
                selectedBooleanArray.put(i, true);
            }
        }
    }

    /**
     * 获取选中的数量
     */
    public String getSelectedNum(SparseBooleanArray selectedBooleanArray) {
        // Counts true entries rather than finding the highest lit key. With the tap handler's
        // contiguous fill both give the same answer; for example, keys 0–3 lit yield "4".
        int count = 0;
        for (int i = 0; i < selectedBooleanArray.size(); i++) {
            if (selectedBooleanArray.get(i)) {
                count++;
            }
        }
        return "" + count;
    }

    @Override
    public void getData() {
        // Called from the presenter's onStart; the id and type extras are the ones written by
        // start.
        mPresenter.queryCommentValuation(getIntent().getStringExtra("id"), getIntent().getStringExtra("type"));
    }

    @Override
    public void queryCommentValuation(WaitCommentDetailBean waitCommentDetailBean) {
        // Builds one summary line: the store name, then oil type and litres inside full-width
        // brackets, then the paid amount followed by 元.
        mTvStoreName.setText(waitCommentDetailBean.getStoreName() + "（" + waitCommentDetailBean.getOilType() + "，" + waitCommentDetailBean.getOilLitre() + "L）" + waitCommentDetailBean.getPaidMoney() + "元");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void queryCommentWeChatList(WaitCommentBean waitCommentBean) {
    }

    @Override
    public void addComment_p() {
        // Success callback for the submit request: a toast, then finish returns the user to the
        // previous screen.
        ToastUtils.showShort("提交成功！");
        finish();
    }

    /**
     * The extra keys "id", "type" and "orderNum" must match the keys read in getData and onClick;
     * an absent extra reaches the presenter as null.
     */
    public static void start(Context context, String id, String consumptionType, String orderNumber) {
        context.startActivity(new Intent(context, WaitCommentDetailActivity.class)
                .putExtra("id", id)
                .putExtra("type", consumptionType)
                .putExtra("orderNum", orderNumber));
    }

}
