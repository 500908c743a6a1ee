/*
 * Lists group-buy teams and counts down the remaining time of the open ones. initData records the
 * positions whose status is 1. Each later refreshLeftTime call subtracts the elapsed milliseconds
 * from those items, drops a position once it reaches zero and posts a payload change. A bind with
 * a payload rewrites only the time line, while a bind without one goes through convert and
 * restyles the whole row by status. Positions are indexes into the list given to initData, so
 * refreshLeftTime assumes that list has kept its order since.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renlarex.common.util.time.AuriTimeUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamItemBean;

//团购小组适配器
public class HBTeamsInfoAdapter extends RecyBaseAdapter<HBTeamsInfoAdapter.GrupbuyVH, HugsbuyTeamItemBean> {
    private final String TAG = "HBTeamsInfoAdapter-Auri";
    /**
     * Positions, not items, of the rows still counting down; initData fills it and refreshLeftTime
     * empties it as rows reach zero.
     */
    private Set<Integer> needLoopRefresh = new HashSet<>();

    public HBTeamsInfoAdapter() {
        super(R.layout.listitem_grupbuy_openactivity);
    }

    @Override
    protected GrupbuyVH buildViewHolder(View view) {
        return new GrupbuyVH(view);
    }

    @Override
    public void convert(GrupbuyVH vh, HugsbuyTeamItemBean data, int position) {
        String userPhone = "团长:" + data.getPhone();
        vh.userPhoneTxv.setText(userPhone);
        String joinInfo = "参团人数:" + data.getSchedule();
        vh.grupJoininfoTxv.setText(joinInfo);
        vh.grupOpraTxv.setText(data.getStatusName());

        // Status 1 shows the remaining time, counted down by refreshLeftTime. Status 3 shows the
        // end time in grey. Any other status uses the normal colours and leaves the time line empty.
        if (data.getStatus() == 1) {
            vh.userPhoneTxv.setTextColor(Color.parseColor("#595a5c"));
            vh.grupJoininfoTxv.setTextColor(Color.parseColor("#595a5c"));
            vh.grupLefttimeTxv.setTextColor(Color.parseColor("#595a5c"));
            vh.grupOpraTxv.setTextColor(ContextCompat.getColor(
                    AppContext.getInstance().getApplicationContext(), R.color.primary));

            // The first bind shows the value as stored; later ticks reach the row through the
            // payload path instead of here.
            long time = data.getSurplusMillsTime();
            String leftTime = "剩余时间: " + AuriTimeUtil.mills2String(time);
            vh.grupLefttimeTxv.setText(leftTime);
        } else if (data.getStatus() == 3) {
            vh.userPhoneTxv.setTextColor(Color.parseColor("#949699"));
            vh.grupJoininfoTxv.setTextColor(Color.parseColor("#949699"));
            vh.grupLefttimeTxv.setTextColor(Color.parseColor("#949699"));
            vh.grupOpraTxv.setTextColor(ContextCompat.getColor(
                    AppContext.getInstance().getApplicationContext(), R.color.c_399850));
            String endTime = "结束时间: " + data.getEndTime();
            vh.grupLefttimeTxv.setText(endTime);
        } else {
            vh.userPhoneTxv.setTextColor(Color.parseColor("#595a5c"));
            vh.grupJoininfoTxv.setTextColor(Color.parseColor("#595a5c"));
            vh.grupLefttimeTxv.setTextColor(Color.parseColor("#595a5c"));
            vh.grupOpraTxv.setTextColor(ContextCompat.getColor(
                    AppContext.getInstance().getApplicationContext(), R.color.primary));
            vh.grupLefttimeTxv.setText("");
        }
    }

    @Override
    public void onBindViewHolder(RecyVH viewHolder, int position, List<Object> payloads) {
        // No payload means a full bind through the base class and convert.
        if (payloads==null||payloads.isEmpty()){
            super.onBindViewHolder(viewHolder,position);
        }else { //payload方式修改item
            // Only the first payload is logged, and it is cast to String; refreshLeftTime sends
            // "AuriItemChange".
            Log.i(TAG, "payload: "+(String)payloads.get(0));
            HugsbuyTeamItemBean item = getItem(position);
            if (item==null||viewHolder==null) return;
            try {
                // Looks the view up by id rather than through the holder's fields. Any failure is
                // printed and skipped, so one bad tick does not stop the refresh.
                TextView leftTimeTxv = (TextView) viewHolder.itemView.findViewById(R.id.grup_lefttime_txv);
                String leftTime = "剩余时间: " + AuriTimeUtil.mills2String(item.getSurplusMillsTime());
                leftTimeTxv.setText(leftTime);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData(List<HugsbuyTeamItemBean> datas, boolean release) {
        // The base class takes the list first; the set is then cleared so positions from an
        // earlier list are not counted down.
        super.initData(datas, release);
        needLoopRefresh.clear();
        if (datas==null||datas.isEmpty()) return;
        //记录需要轮询更新的项
        for (int i = 0; i < datas.size(); i++) {
            HugsbuyTeamItemBean data = datas.get(i);
            if (data!=null&&data.getStatus()==1){
                needLoopRefresh.add(i);
            }
        }
    }

    /**
     * Example: a row with 5000 ms left and a tick of 1000 ends with 4000 and stays in the set. A
     * row with 800 left would drop to -200, so it is clamped to 0 and removed, and it still gets
     * one last change so it shows zero. A zero or negative tick, or an empty set, does nothing.
     */
    public synchronized void refreshLeftTime(long millsTime){
        if (needLoopRefresh==null||needLoopRefresh.isEmpty()||millsTime<=0) return;

        Log.i(TAG, "refreshLeftTime: "+millsTime);
        Iterator<Integer> it = needLoopRefresh.iterator();
        while (it.hasNext()) {
            int i = it.next();
            HugsbuyTeamItemBean item = getItem(i);
            // A row that runs out stops at zero and leaves the countdown.
            long left = item.getSurplusMillsTime() - millsTime;
            if (left <= 0) {
                left = 0;
                // Removing through the iterator keeps the HashSet iteration valid while the set
                // shrinks.
                it.remove();
            }
            item.setSurplusMillsTime(left);
            // A non-empty payload sends this row to the partial bind in onBindViewHolder.
            notifyItemChanged(i,"AuriItemChange");
        }
    }

    //----------------------------------ViewHolder
    public class GrupbuyVH extends RecyVH {

        @BindView(R.id.user_phone_txv)
        TextView userPhoneTxv;
        @BindView(R.id.grup_joininfo_txv)
        TextView grupJoininfoTxv;
        @BindView(R.id.grup_lefttime_txv)
        TextView grupLefttimeTxv;
        @BindView(R.id.grup_opra_txv)
        TextView grupOpraTxv;

        public GrupbuyVH(View view) {
            super(view);
        }
    }
}
