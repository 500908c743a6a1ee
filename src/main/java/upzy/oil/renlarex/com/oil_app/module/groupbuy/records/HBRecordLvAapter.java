/*
 * Adapter for a paged list of group-buy team records, each shown from a HugsbuyTeamItemBean, with
 * a footer for loading, error, no-more and empty states. A flag given at construction chooses
 * between history rows and ongoing rows, and ongoing rows differ again by status 1 or 3. The
 * adapter keeps the positions of status-1 items in a set. refreshLeftTime subtracts elapsed time
 * from those items and notifies them with a payload. onBindViewHolder then rewrites only the
 * remaining-time text for those rows instead of rebinding the whole row.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy.records;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renlarex.common.util.time.AuriTimeUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.ComnFVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamItemBean;

/**
 * 构造时传入 isHistory，决定条目按历史记录还是进行中记录渲染
 */

public class HBRecordLvAapter extends RecyLoadMoreAdapter<HBRecordLvAapter.HBTIteamVH, ComnFVH, HugsbuyTeamItemBean> {

    /**
     * Log tag for the payload and refresh messages.
     */
    private final String TAG = "HBRecordLvAapter-Auri";

    /**
     * Adapter positions, not item ids, of status-1 items whose remaining time is counted down;
     * initData rebuilds it, apendData adds to it, and refreshLeftTime drops entries that reach
     * zero.
     */
    private Set<Integer> needLoopRefresh;

    /**
     * Fixed for the adapter's life, so one adapter never mixes history and ongoing rendering.
     */
    private boolean isHistory;

    public HBRecordLvAapter(@NonNull OnLoadMoreDataLisnr<HugsbuyTeamItemBean> lisnr, boolean isHistory) {
        super(R.layout.listiteam_hbt, R.layout.listv_foot_layout, lisnr);
        this.isHistory = isHistory;
        needLoopRefresh = new HashSet<>();
    }

    @Override
    protected ComnFVH buildFootViewHolder(View itemView) {
        return new ComnFVH(itemView);
    }

    /**
     * Each footer state shows exactly one, or none, of the loading, error and no-more views.
     */
    @Override
    protected void convertLoadingView(ComnFVH footVH) {
        footVH.footLoading.setVisibility(View.VISIBLE);
        footVH.footError.setVisibility(View.GONE);
        footVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertErrorView(ComnFVH footVH) {
        footVH.footLoading.setVisibility(View.GONE);
        footVH.footError.setVisibility(View.VISIBLE);
        footVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertNoMoreView(ComnFVH footVH) {
        footVH.footLoading.setVisibility(View.GONE);
        footVH.footError.setVisibility(View.GONE);
        footVH.footNomore.setVisibility(View.VISIBLE);
        footVH.footNomore.setText("没有更多数据了");
    }

    @Override
    protected void convertEmptyFootView(ComnFVH footVH) {
        footVH.footLoading.setVisibility(View.GONE);
        footVH.footError.setVisibility(View.GONE);
        footVH.footNomore.setVisibility(View.VISIBLE);
        // The no-more view is reused with a different text when the list has no data at all.
        footVH.footNomore.setText("暂无数据");
    }

    @Override
    protected void convertNormalFootView(ComnFVH footVH) {
        footVH.footLoading.setVisibility(View.GONE);
        footVH.footError.setVisibility(View.GONE);
        footVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected HBTIteamVH buildViewHolder(View itemView) {
        return new HBTIteamVH(itemView);
    }

    @Override
    public void convert(HBTIteamVH vh, HugsbuyTeamItemBean itemVo, int position) {

        //团长
        String leaderStr = "团长：" + itemVo.getPhone();
        vh.hbtLeaderTxv.setText(leaderStr);
        //已拼
        vh.hasjoinValueTxv.setText(itemVo.getSchedule());
        //剩余时间
        vh.lefttimeValueTxv.setText(itemVo.getSurplusTime());

        // 根据不同状态渲染不同表现
        if (isHistory) {
            vh.disctlimitTitleTxv.setText("团购直降：");
            String priceL = itemVo.getPriceReduce() + "元/升";
            vh.disctlimitValueTxv.setText(priceL);
            vh.operatLl.setVisibility(View.GONE);
            vh.openhbtIcon.setVisibility(View.VISIBLE);
            vh.openhbtIcon.setImageResource(R.mipmap.hbt_finish);
            // Visibility is set explicitly because a recycled holder may have been hidden by a
            // status-3 row.
            vh.lefttimeTitleTxv.setVisibility(View.VISIBLE);
            vh.lefttimeTitleTxv.setText("团购优惠金额：");

            vh.lefttimeValueTxv.setVisibility(View.VISIBLE);
            vh.lefttimeValueTxv.setText(itemVo.getCheapAmount() + "元");

        } else {
            vh.operatLl.setVisibility(View.VISIBLE);
            // Status 1 shows the maximum discount, the invite button and a live countdown
            // formatted from the item's milliseconds.
            if (itemVo.getStatus() ==1) {
                vh.disctlimitTitleTxv.setText("最高直降：");
                String priceL = itemVo.getDiscountLimit() + "元/升";
                vh.disctlimitValueTxv.setText(priceL);
                vh.operatBtn.setText("拉人参团");


                vh.openhbtIcon.setVisibility(View.GONE);
                vh.lefttimeTitleTxv.setVisibility(View.VISIBLE);
                vh.lefttimeTitleTxv.setText("剩余时间：");

                vh.lefttimeValueTxv.setVisibility(View.VISIBLE);
                String time = "" + AuriTimeUtil.mills2String(itemVo.getSurplusMillsTime());
                vh.lefttimeValueTxv.setText(time);
            } else if (itemVo.getStatus() == 3) {
                vh.disctlimitTitleTxv.setText("团购直降：");
                String priceL = itemVo.getPriceReduce() + "元/升";
                vh.disctlimitValueTxv.setText(priceL);
                vh.operatBtn.setText("加油");

                vh.openhbtIcon.setVisibility(View.VISIBLE);
                vh.openhbtIcon.setImageResource(R.mipmap.hbt_open);
                vh.lefttimeTitleTxv.setVisibility(View.GONE);
                vh.lefttimeValueTxv.setVisibility(View.GONE);
            }

            // Replaced on every bind, so the click reports this bind's position and item to the
            // inherited onItemClickListener if one is set.
            vh.operatBtn.setOnClickListener(new OnMultiClickLisnr() {
                @Override
                public void onMultiClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position, itemVo);
                    }
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(RecyVH holder, int position, List<Object> payloads) {
        // 带 payload 时只刷新剩余时间
        if (payloads != null && !payloads.isEmpty()) {
            // Casts the first payload to String; refreshLeftTime sends the string
            // "AuriItemChange".
            Log.i(TAG, "payload: " + ((String) payloads.get(0)));
            HugsbuyTeamItemBean itemVo = getItem(position);
            if (itemVo != null && holder != null) {
                try {
                    // Reads the remaining milliseconds already lowered by refreshLeftTime and
                    // formats them the same way convert does.
                    String time = "" + AuriTimeUtil.mills2String(itemVo.getSurplusMillsTime());
                    ((TextView)holder.itemView.findViewById(R.id.lefttime_value_txv)).setText(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without payloads, falls back to the full bind path that leads to convert.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Fields are filled by the generated view binding for this holder.
     */
    public class HBTIteamVH extends RecyVH {

        @BindView(R.id.hbt_top_line)
        View hbtTopLine;
        @BindView(R.id.hbt_leader_txv)
        TextView hbtLeaderTxv;
        @BindView(R.id.hasjoin_title_txv)
        TextView hasjoinTitleTxv;
        @BindView(R.id.hasjoin_value_txv)
        TextView hasjoinValueTxv;
        @BindView(R.id.hasjoin_ll)
        LinearLayout hasjoinLl;
        @BindView(R.id.disctlimit_title_txv)
        TextView disctlimitTitleTxv;
        @BindView(R.id.disctlimit_value_txv)
        TextView disctlimitValueTxv;
        @BindView(R.id.disctlimit_ll)
        LinearLayout disctlimitLl;
        @BindView(R.id.lefttime_title_txv)
        TextView lefttimeTitleTxv;
        @BindView(R.id.lefttime_value_txv)
        TextView lefttimeValueTxv;
        @BindView(R.id.lefttime_ll)
        LinearLayout lefttimeLl;
        @BindView(R.id.operat_btn)
        Button operatBtn;
        @BindView(R.id.operat_ll)
        LinearLayout operatLl;
        @BindView(R.id.hbt_bottom_line)
        View hbtBottomLine;
        @BindView(R.id.openhbt_icon)
        ImageView openhbtIcon;

        public HBTIteamVH(View itemView) {
            super(itemView);

        }
    }

    @Override
    public void initData(int pageNo, List<HugsbuyTeamItemBean> datas, boolean hasNext) {
        super.initData(pageNo, datas, hasNext);
        // status 为 1 的条目需要循环刷新剩余时间
        needLoopRefresh.clear();
        // An empty or null page leaves the set empty, so refreshLeftTime returns at once.
        if (datas == null || datas.isEmpty()) return;
        for (int ind = 0; ind < datas.size(); ++ind) {
            HugsbuyTeamItemBean itemPB = datas.get(ind);
            if (itemPB != null && itemPB.getStatus() == 1) {
                needLoopRefresh.add(ind);
            }
        }
    }

    @Override
    public void apendData(int pageNo, List<HugsbuyTeamItemBean> datas) {
        super.apendData(pageNo, datas);

        //TODO 这样写,后期要是有外循环删除,mData的数据结构调动,这里就会出问题,所以得仔细检查
        if (datas == null || datas.isEmpty()) return;
        // Walks only the last datas.size() entries of mData, the newly appended ones; e.g. 10
        // items plus 5 appended gives indices 14 down to 10.
        for (int ind = mData.size() - 1; ind >= mData.size() - datas.size(); --ind) {
            HugsbuyTeamItemBean itemPB = mData.get(ind);
            if (itemPB != null && itemPB.getStatus() == 1) {
                needLoopRefresh.add(ind);
            }
        }
    }

    // 只对 needLoopRefresh 中记录的位置扣减剩余时间并刷新
    public synchronized void refreshLeftTime(long subMills) {
        // Returns when there is nothing to count down or the elapsed time is zero or negative.
        if (needLoopRefresh == null || needLoopRefresh.isEmpty() || subMills <= 0) return;
        Log.i(TAG, "refreshLeftTime: " + subMills);

        // Synchronized on the adapter, so two refresh calls never walk and shrink the set at the
        // same time.
        Iterator<Integer> it = needLoopRefresh.iterator();
        while (it.hasNext()) {
            Integer integer = it.next();
            HugsbuyTeamItemBean item = getItem(integer);
            // e.g. 5000 ms left minus 1000 gives 4000; 500 ms left minus 1000 is clamped to 0.
            long left = item.getSurplusMillsTime() - subMills;
            if (left <= 0) {
                left = 0;
                // Removed through the iterator so the loop can continue, and later calls no longer
                // touch this position.
                it.remove();
            }
            item.setSurplusMillsTime(left);
            // The payload sends the bind through the short path that updates only the
            // remaining-time text.
            notifyItemChanged(integer, "AuriItemChange");
        }

    }
}
