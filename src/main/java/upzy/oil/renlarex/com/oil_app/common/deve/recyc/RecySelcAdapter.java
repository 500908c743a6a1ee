/*
 * Adds per-position selection to the base adapter, stored in a SparseBooleanArray keyed by list
 * index. The initData overloads first store the preselected items in defaultData, then clear and
 * append. The append hooks then mark each new item as selected when defaultData contains it. In
 * single mode, selecting an item clears all others. In multi mode, items toggle independently and
 * select-all is allowed.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.recyc;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

public abstract class RecySelcAdapter<VH extends RecyVH, T> extends RecyBaseAdapter<VH, T> {

    private SparseBooleanArray isSelected = new SparseBooleanArray();
    /**
     * Passed as selectMode; with any other value toggleSelcItem changes nothing and returns false.
     */
    public static final int SELC_MODE_SINGLE = 1, SELC_MODE_MULTI = 2;

    private int selctMode;
    protected List<T> defaultData = new ArrayList<>();

    public RecySelcAdapter(int itemLayoutId, int selectMode) {
        super(itemLayoutId);
        this.selctMode = selectMode;
    }

    @Override
    protected void whenClearData() {
        // Runs on every clear so that stale flags from earlier data do not carry over.
        isSelected.clear();
    }

    @Override
    protected void whenApendData(List<T> moreData) {
        super.whenApendData(moreData);
        // Each item of mData past the existing entries gets its entry from its membership in
        // defaultData; items of moreData already in mData were skipped by the append.
        for (int i = isSelected.size(); i < mData.size(); i++) {
            T temp_T = mData.get(i);
            boolean isSelc = defaultData.contains(temp_T);
            isSelected.put(i, isSelc);
        }
    }

    @Override
    protected void whenApendData(T moreData) {
        super.whenApendData(moreData);
        boolean isSelc = defaultData.contains(moreData);
        // The new entry goes at index isSelected.size(); while keys 0..n-1 are filled, that equals
        // the position where the item was just added.
        isSelected.put(isSelected.size(), isSelc);
    }

    @Override
    public void convert(VH vh, T data, int position) {
        // Supplies the stored flag so that subclasses draw the selection state.
        convert(vh, data, position, isSelc(position));
    }

    // 全选（仅多选模式）
    public void selcAll(boolean update) {
        if (selctMode != SELC_MODE_MULTI) {
            return;
        }
        // Only keys below isSelected.size() are set; with keys 0..n-1 that covers every item.
        for (int i = 0; i < isSelected.size(); i++) {
            isSelected.put(i, true);
        }
        if (update) notifyDataSetChanged();
    }

    public void disSelcAll(boolean notifyNow) {
        for (int i = 0; i < isSelected.size(); i++) {
            isSelected.put(i, false);
        }
        if (notifyNow) {
            notifyDataSetChanged();
        }
    }

    // 选中与反选
    public boolean toggleSelcItem(int position, boolean update) {
        if (position < 0) return false;
        // SparseBooleanArray.get returns false for an absent key, so a position with no entry
        // counts as unselected.
        boolean isSelc = isSelected.get(position);
        boolean isChanged = false;
        if (selctMode == SELC_MODE_SINGLE) {
            if (!isSelc) {
                disSelcAll(false);
                isSelected.put(position, true);
                isChanged = true;
            } else {
                // Deselecting returns false, so the result only tells whether the item became
                // selected.
                isSelected.put(position, false);
                isChanged = false;
            }
        } else if (selctMode == SELC_MODE_MULTI) {
            if (!isSelc) {
                isSelected.put(position, true);
                isChanged = true;
            } else {
                isSelected.put(position, false);
                isChanged = false;
            }
        }
        // A full refresh is used because in single mode another row may have lost its selection.
        if (update) notifyDataSetChanged();
        return isChanged;
    }

    // 获取选中的数据
    public List<T> getSelcData() {
        // Returns null when there is no data; with data but nothing selected, the list is empty.
        if (mData.isEmpty()) return null;
        List<T> result = new ArrayList<T>();
        for (int i = 0; i < isSelected.size(); i++) {
            if (isSelected.get(i)) {
                result.add(mData.get(i));
            }
        }
        return result;
    }


    public boolean isSelc(int position) {
        return isSelected.get(position);
    }


    public void initData(List<T> data, List<T> selc, boolean notifyNow) {
        // defaultData must be filled before super.initData, because the append hook it triggers
        // reads it.
        defaultData.clear();
        if (selc != null && !selc.isEmpty()) {
            defaultData.addAll(selc);
        }
        super.initData(data, notifyNow);
    }

    public void initData(List<T> data, T selc, boolean notifyNow) {
        defaultData.clear();
        if (selc != null) {
            defaultData.add(selc);
        }
        super.initData(data, notifyNow);
    }

    public abstract void convert(VH vh, T data, int position, boolean isSelc);


}
