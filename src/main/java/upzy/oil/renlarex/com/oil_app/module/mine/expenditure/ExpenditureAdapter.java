/*
 * Turns consumption records into swipeable rows. The list object comes from the caller and is read
 * on every bind, so the caller's changes appear after a notify. Each row's body and slide menu
 * report clicks, with the row position, to one callback. A screen-wide consumption type set
 * through setConsumType, together with each record's reversible flag, decides whether the row can
 * slide open.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureBean;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.common.widgets.swipe.SwipeLayout;

/**
 * 消费记录
 */

public class ExpenditureAdapter extends RecyclerView.Adapter<ExpenditureAdapter.ExpenditureViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<ExpenditureBean.ListBean> mListBeans;

    private ExpenditureItemClick mExpenditureItemClick;

    /**
     * Starts as an empty string so the DZF comparison has a value before setConsumType is called.
     */
    private String consumType = "";

    public ExpenditureAdapter(Context context, ArrayList<ExpenditureBean.ListBean> listBeans) {
        mContext = context;
        mListBeans = listBeans;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setExpenditureItemClick(ExpenditureItemClick expenditureItemClick) {
        mExpenditureItemClick = expenditureItemClick;
    }

    @Override
    public ExpenditureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpenditureViewHolder(mLayoutInflater.inflate(R.layout.item_expenditure, parent, false));
    }

    @Override
    public void onBindViewHolder(ExpenditureViewHolder holder, final int position) {

        ExpenditureBean.ListBean listBean = mListBeans.get(position);

        holder.mTvPayType.setText(listBean.getPayTypeName());
        holder.mTvTime.setText(listBean.getCreateTime());
        // Written on every bind but shown only for income rows; other rows hide it with INVISIBLE,
        // which keeps its space in the layout.
        holder.mTvUserBalance.setText("余额：" + listBean.getNewTotalBalance());

        String consumptionType = listBean.getConsumptionType();

        StringBuilder sb = new StringBuilder();
        // For example, consumption name A and store name B give the title A——B.
        String storeName = sb.append(listBean.getConsumptionName()).append("——").append(listBean.getStoreName()).toString();

        // Income shows +money in green, and any other type shows -paidMoney in red. Both branches
        // set the text, color and balance visibility because recycled holders keep whatever the
        // previous row set.
        if (consumptionType.equals("income")) {
            StringBuilder builder = new StringBuilder();
            String scoredMoney = builder.append("+").append(listBean.getMoney()).toString();

            holder.mTvScoredMoney.setText(scoredMoney);
            holder.mTvScoredMoney.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));

            holder.mTvStoreName.setText(storeName);
            holder.mTvUserBalance.setVisibility(View.VISIBLE);

        } else {
            StringBuilder builder = new StringBuilder();
            String scoredMoney = builder.append("-").append(listBean.getPaidMoney()).toString();

            holder.mTvScoredMoney.setText(scoredMoney);
            holder.mTvScoredMoney.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));

            holder.mTvStoreName.setText(storeName);
            holder.mTvUserBalance.setVisibility(View.INVISIBLE);

        }

        // Listeners are attached only if a callback was set before this bind; rows bound earlier
        // get no listener until they are bound again.
        if (mExpenditureItemClick != null) {


            holder.expenditureRl.setOnClickListener(new OnMultiClickLisnr() {
                @Override
                public void onMultiClick(View v) {
                    // The position is the one captured at bind time, so the callback receives the
                    // index as of the last bind.
                    mExpenditureItemClick.itemClick(v, position);
                }
            });

            holder.expenditureSlidMLl.setOnClickListener(new OnMultiClickLisnr() {
                @Override
                public void onMultiClick(View v) {
                    mExpenditureItemClick.itemClick(v, position);
                }
            });



        }
        // Sliding is enabled for every row while the screen type is DZF, and otherwise only for
        // reversible records. The else branch is needed because holders are reused.
        if (consumType.equals("DZF") || listBean.isReversible() == true) {
            holder.expenditureSwipL.setEnableSlide(true);
        } else {
            holder.expenditureSwipL.setEnableSlide(false);
        }

    }

    public void setConsumType(String consumType) {
        this.consumType = consumType;
    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    public class ExpenditureViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.expenditure_root_rl)
        RelativeLayout expenditureRl;

        @BindView(R.id.expenditure_slidmenu)
        LinearLayout expenditureSlidMLl;

        @BindView(R.id.expenditure_swipe_l)
        SwipeLayout expenditureSwipL;

        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;

        @BindView(R.id.tv_pay_type)
        TextView mTvPayType;

        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.tv_scored_money)
        TextView mTvScoredMoney;

        @BindView(R.id.tv_user_balance)
        TextView mTvUserBalance;


        public ExpenditureViewHolder(View itemView) {
            super(itemView);

            // Binding in the constructor fills the annotated fields once per holder, before any
            // onBindViewHolder call.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the clicked view along with the position, so the listener can tell the row body
     * from the slide menu by id.
     */
    public interface ExpenditureItemClick {
        void itemClick(View v, int position);

    }
}
