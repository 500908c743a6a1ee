/*
 * Lists the rows of a spending or recharge detail, where each row pairs a value string from the
 * supplied list with the label at the same index in a string array resource. The constructor reads
 * the host activity's type extra once to choose between the recharge and payment label arrays.
 * onBindViewHolder uses the same choice to colour values by row position. Rows are inflated from
 * one item layout and bound through the view holder's ButterKnife binding.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;

/**
 * 类描述：消费明细的Adapter
 */

public class ExpenditureDetailAdapter extends RecyclerView.Adapter<ExpenditureDetailAdapter.ExpenditureDetailViewHolder> {
    private Activity mContext;

    /**
     * Row values; its size sets the item count, so it must not be longer than the chosen label
     * array.
     */
    private ArrayList<String> mStrings;

    private LayoutInflater mLayoutInflater;



    private String[] mStringsArray;

    /**
     * Decided once in the constructor from the activity's intent, using the same CZ/TK/income rule
     * as the detail activity.
     */
    private boolean isShowingRechargeDetial = false;
    /**
     * 构造方法
     *
     * @param context  上下文对象
     * @param Strings  字符串列表，用于显示具体的信息内容
     */
    public ExpenditureDetailAdapter(@NonNull Activity context, ArrayList<String> Strings) {
        mContext = context;
        mStrings = Strings;
        mLayoutInflater = LayoutInflater.from(mContext);

        // Reads the launching intent's extras, so only a host activity started with a matching
        // type extra gets recharge labels.
        Bundle b = mContext.getIntent().getExtras();
        if (b != null && b.containsKey("type")) {
            String type = b.getString("type");
            if (type.contains("CZ") || type.contains("TK") || type.contains("income")) {
               isShowingRechargeDetial = true;
            }
        }

        if (isShowingRechargeDetial) {
            mStringsArray = mContext.getResources().getStringArray(R.array.exp_detail_recharge);
        } else {
            mStringsArray = mContext.getResources().getStringArray(R.array.exp_detail_pay);
        }
    }

    /**
     * 重写onCreateViewHolder方法
     *
     * @param parent   parent
     * @param viewType viewType
     * @return 返回ExpenditureDetailViewHolder对象
     */
    @Override
    public ExpenditureDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpenditureDetailViewHolder(mLayoutInflater.inflate(R.layout.item_expenditure_detail, parent, false));
    }

    /**
     * 重写onBindViewHolder方法
     *
     * @param holder   holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(ExpenditureDetailViewHolder holder, int position) {
        holder.mTvContent1.setText(mStrings.get(position));
        // The label index equals the value index; a value list longer than mStringsArray throws
        // ArrayIndexOutOfBoundsException here.
        holder.mTvTag1.setText(mStringsArray[position]);

        // 按行号设置内容颜色
        if (isShowingRechargeDetial) {
            // Recharge rows: index 5 onward is red, 0 to 4 black.
            if (position > 4) {
                holder.mTvContent1.setTextColor(mContext.getResources().getColor(R.color.text_red));
            } else {
                holder.mTvContent1.setTextColor(mContext.getResources().getColor(R.color.text_black));
            }
        } else {
            // Payment rows: 6, 10 and 14 are red, 11 to 13 yellow, all others black; for example,
            // position 12 gets yellow and position 15 black.
            if (position == 6 || position == 10 || position == 14) {
                holder.mTvContent1.setTextColor(mContext.getResources().getColor(R.color.text_red));
            } else if (position < 14 && position > 10){
                holder.mTvContent1.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
            } else {
                // Every branch sets a colour, so a recycled holder never keeps the colour of the
                // row it showed before.
                holder.mTvContent1.setTextColor(mContext.getResources().getColor(R.color.text_black));
            }
        }

    }

    /**
     * @return 返回信息内容的条数
     */
    @Override
    public int getItemCount() {
        return mStrings.size();
    }

    public class ExpenditureDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.expdt_title_txv)
        TextView mTvTag1;
        @BindView(R.id.expdt_value_txv)
        TextView mTvContent1;

        public ExpenditureDetailViewHolder(View itemView) {
            super(itemView);
            // Fills the two TextViews through the matching view-holder binding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
