/*
 * Base RecyclerView adapter that holds the item list and inflates one item layout into plain
 * RecyVH holders. On each bind it asks the subclass to wrap that view in its own holder type and
 * then fill it in convert. initData, apendData and removeData change the list, and each takes a
 * flag that decides whether the matching notify call is made. Items already present, compared with
 * equals, are skipped on append. After a clear or an append, the whenClearData and whenApendData
 * hooks let subclasses keep their own state in step with mData.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.recyc;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.common.widgets.MultiClickHelper;

public abstract class RecyBaseAdapter<VH extends RecyVH, T> extends RecyclerView.Adapter<RecyVH> {

    private int itemLayoutId;

    protected List<T> mData = new ArrayList<>();

    protected OnItemClickListener<T> onItemClickListener;
    protected MultiClickHelper multiClickHelper;

    public RecyBaseAdapter(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        multiClickHelper = new MultiClickHelper();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Clears and appends without notifying, so one full-change notification covers both steps;
     * with notifyNow false the caller must notify.
     */
    public void initData(List<T> data, boolean notifyNow) {
        clearData(false);
        apendData(data, false);
        if (notifyNow) notifyDataSetChanged();
    }

    protected void clearData(boolean notifyNow) {
        // The count is read before clearing, because afterwards it is 0.
        int oldItemCount = getItemCount();
        mData.clear();
        if (notifyNow) notifyItemRangeRemoved(0, oldItemCount);
        whenClearData();
    }

    protected void whenClearData() {
    }

    public void apendData(List<T> moreData, boolean notifyNow) {
        // Null or empty input returns early, and whenApendData is then not called.
        if (moreData == null || moreData.isEmpty()) return;
        List<T> needAdd = new ArrayList<>();
        // 去除已经存在的
        for (int i = 0; i < moreData.size(); i++) {
            T temp = moreData.get(i);
            // Only mData is checked, so a value repeated inside moreData is added each time if
            // absent: moreData [a, a] with a missing adds a twice.
            if (!mData.contains(temp)) needAdd.add(temp);
        }
        // The insert range starts at the old count: 3 items plus 2 new ones notifies positions 3
        // and 4.
        int oldItemCount = getItemCount();
        int rangeCount = needAdd.size();
        mData.addAll(needAdd);
        if (notifyNow) notifyItemRangeInserted(oldItemCount, rangeCount);
        // The hook receives all of moreData, including the items skipped as already present.
        whenApendData(moreData);
    }

    protected void whenApendData(List<T> moreData) {
    }

    public void apendData(T moreData, boolean notifyNow) {
        // A null or present item returns before the hook, so the hook runs only when something was
        // added.
        if (moreData == null || mData.contains(moreData)) return;
        int oldItemCount = getItemCount();
        mData.add(moreData);
        if (notifyNow) notifyItemInserted(oldItemCount);
        whenApendData(moreData);
    }

    protected void whenApendData(T moreData) {
    }


    public void removeData(int position, boolean notifyNow) {
        // Out-of-range positions, including the -1 that findPosition returns for a missing item,
        // return silently; no hook runs on removal.
        if (mData == null || position < 0 || mData.isEmpty() || mData.size() <= position)
            return;
        mData.remove(position);
        if (notifyNow) notifyItemRemoved(position);

    }

    public void removeData(T data, boolean notifyNow) {
        if (data == null) return;
        int delPosition = findPosition(data);
        removeData(delPosition, notifyNow);
    }

    private int findPosition(@NonNull T data) {
        for (int position = 0; position < mData.size(); position++) {
            if (data.equals(mData.get(position))) return position;
        }
        return -1;
    }


    @NonNull
    @Override
    public RecyVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        // Each row is created as a plain RecyVH; the subclass holder is built from its itemView at
        // bind time.
        return new RecyVH(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyVH holder, int position) {
        // buildViewHolder runs on every bind, so the typed holder is new each time while the
        // itemView is reused.
        final VH vh = buildViewHolder(holder.itemView);
        final T data = mData.get(position);
        // Without a listener no click handlers are set, but handlers from an earlier bind stay on
        // a recycled view.
        if (onItemClickListener != null) {
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multiClickHelper.isOkToClick()) {
                        // The position is read at click time, so it reflects later inserts or
                        // removals, while data stays the item bound here.
                        onItemClickListener.onClick(v, holder.getAdapterPosition(), data);
                    }
                }
            });
            vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long clicks skip the multi-click check, and returning true consumes the
                    // event so no click follows.
                    onItemClickListener.onLongClick(v, holder.getAdapterPosition(), data);
                    return true;
                }
            });
        }

        convert(vh, data, position);
    }


    protected abstract VH buildViewHolder(@NonNull View rootView);

    public abstract void convert(VH vh, T data, int position);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public interface OnItemClickListener<T> {
        void onClick(View v, int position, T data);

        void onLongClick(View v, int position, T data);
    }

}
