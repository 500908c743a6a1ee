/*
 * Screen that shows a user's stored-value balances and the list of their recharge cards. initView
 * sets the title and wires a RechargeCardAdapter to mListBeans. getData asks the presenter to load
 * data for the logged-in user's openid, and the presenter answers through getStoreByIncome, which
 * fills the three totals and refreshes the list.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.recharge;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.bean.RechargeCardBean;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;

public class RechargeActivity extends ToolbarActivity<RechargePresenter, RechargeModel> implements RechargeContract.View {

    @BindView(R.id.tv_user_balance)
    TextView mTvUserBalance; //共计

    @BindView(R.id.tv_user_balance1)
    TextView mTvUserBalance1;//本金

    @BindView(R.id.tv_gift_balance)
    TextView mTvGiftBalance;//余额含赠送

    @BindView(R.id.recycler_card)
    RecyclerView mRecyclerCard;

    private RechargeCardAdapter mRechargeCardAdapter;
    /**
     * Shared by reference with the adapter, so it is filled in place rather than replaced.
     */
    private ArrayList<RechargeCardBean.ListBean> mListBeans=new ArrayList<>();

    public static void start(Context context){
        context.startActivity(new Intent(context,RechargeActivity.class));
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        getTvTitle().setText("充值");

        mRechargeCardAdapter = new RechargeCardAdapter(this,mListBeans);
        mRecyclerCard.setHasFixedSize(true);//优化效果
        mRecyclerCard.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerCard.setAdapter(mRechargeCardAdapter);
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    public void getData() {
        // Needs AppContext to already hold login info; the result arrives later in
        // getStoreByIncome.
        mPresenter.getStoreByIncome(AppContext.getInstance().getLoginInfo().getOpenid());
    }

    @Override
    public void showMessage(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getStoreByIncome(RechargeCardBean rechargeCard) {
        mTvUserBalance1.setText(rechargeCard.getBalance());//本金
        mTvGiftBalance.setText(rechargeCard.getGiftBalance());
        mTvUserBalance.setText(rechargeCard.getTotal());
        // Clearing and refilling the same list keeps the adapter's reference valid, and
        // notifyDataSetChanged then redraws every row; repeated loads replace the rows instead of
        // appending to them.
        mListBeans.clear();
        mListBeans.addAll(rechargeCard.getList());
        mRechargeCardAdapter.notifyDataSetChanged();
    }
}
