/*
 * Extends the base adapter with one footer row after the data rows, and the footer's look follows
 * a load state. Callers pass a state code to initData and apendData: -1 error, 0 empty, 1 more
 * available, 2 no more. loadMore switches the footer to loading and asks the listener for the next
 * page. The last bound footer holder is kept in fvh, so a state change repaints it at once.
 * onBindViewHolder repaints the footer from currState whenever it is rebound.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;

public abstract class RecyLoadMoreAdapter<VH extends RecyVH, FVH extends RecyVH, T> extends RecyBaseAdapter<VH, T> {

    public static final String TAG = RecyLoadMoreAdapter.class.getCanonicalName();
    // 记录当前加载更多的状态
    private final int STATE_NORMAL = 0x0010, STATE_LOADING = 0x0011, STATE_EMPTY = 0x0012, STATE_NOMORE = 0x0013, STATE_NETERROR = 0x0014;
    private int currState = STATE_NORMAL;
    protected OnLoadMoreDataLisnr<T> loadMoreDataLisnr;
    /**
     * Footer view type; data rows keep the base adapter's default type, 0.
     */
    private static final int ITEM_TYPE_FOOTER = 22;
    private int mFootLayoutId;
    /**
     * Stays null until the footer is first bound; until then state changes only update currState.
     */
    FVH fvh;

    public RecyLoadMoreAdapter(int itemlayout, int footerLayout, @NonNull OnLoadMoreDataLisnr<T> loadMoreDataLisnr) {
        super(itemlayout);
        mFootLayoutId = footerLayout;
        this.loadMoreDataLisnr = loadMoreDataLisnr;
    }


    @Override
    public int getItemCount() {
        // One extra row for the footer: with 5 items the count is 6 and the footer is at position
        // 5.
        return super.getItemCount() + 1;
    }


    // ==============加载更多

    // 初始化数据方法
    public void initData(int loadNextDataState, List<T> scropData, boolean update) {
        super.initData(scropData, update);
        // Codes outside -1..2 leave currState and the footer unchanged.
        if (loadNextDataState == -1) {
            currState = STATE_NETERROR;
            if (fvh != null) {
                convertErrorView(fvh);
            }
        } else if (loadNextDataState == 0) {
            currState = STATE_EMPTY;
            if (fvh != null) {
                convertEmptyFootView(fvh);
            }
        } else if (loadNextDataState == 2) {
            currState = STATE_NOMORE;
            if (fvh != null) {
                convertNoMoreView(fvh);
            }
        } else if (loadNextDataState == 1) {
            currState = STATE_NORMAL;
            if (fvh != null) {
                convertNormalFootView(fvh);
            }
        }
    }

    // 显示加载中并通知监听者请求更多数据
    public void loadMore() {
        // With no data nothing happens, so an empty list never shows loading or calls the
        // listener.
        if (mData.isEmpty()) return;
        Log.i(TAG, "loadMore() ");
        // Removes the footer from the count, giving the data size: 10 items passes 10.
        int rangStart = getItemCount() - 1;
        currState = STATE_LOADING;
        if (fvh != null) {
            convertLoadingView(fvh);
        }
        loadMoreDataLisnr.needMoreData(rangStart);
    }

    public void apendData(int loadNextDataState, List<T> moreData) {
        int moreDataSize = (moreData == null) ? 0 : moreData.size();
        Log.i(TAG, "apendData() loadState:" + loadNextDataState + " ,moreDataSize:" + moreDataSize);
        if (loadNextDataState == -1) {
            currState = STATE_NETERROR;
            if (fvh != null) {
                convertErrorView(fvh);
            }
        } else if (loadNextDataState == 2 || (moreData == null || moreData.isEmpty())) {
            currState = STATE_NOMORE;
            if (fvh != null) {
                convertNoMoreView(fvh);
            }
            if (moreDataSize > 0) {
                int rangStart = getItemCount() - 1;
                int oldSize = mData.size();
                super.apendData(moreData, false);
                // super.apendData is told not to notify, because its range would start at
                // getItemCount, which includes the footer; here the insert starts at the footer's
                // old position and pushes the footer down.
                notifyItemRangeInserted(rangStart, mData.size() - oldSize);
            }
        } else if (loadNextDataState == 0 || (moreData == null || moreData.isEmpty())) {
            currState = STATE_EMPTY;
            if (fvh != null) {
                convertEmptyFootView(fvh);
            }
        } else if (loadNextDataState == 1) {
            currState = STATE_NORMAL;
            if (fvh != null) {
                convertNormalFootView(fvh);
            }
            int rangStart = getItemCount() - 1;
            int oldSize = mData.size();
            super.apendData(moreData, false);
            // 已存在的数据不会被添加，按实际添加数量通知
            notifyItemRangeInserted(rangStart, mData.size() - oldSize);
        }

    }

    public interface OnLoadMoreDataLisnr<T> {
        /**
         * Receives the number of data rows present when loading started.
         */
        void needMoreData(int presItemCount);
    }


    // ==============视图绘制

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, so an empty list shows only the footer at
        // position 0.
        if (position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FOOTER) {
            View footRootView = LayoutInflater.from(parent.getContext()).inflate(mFootLayoutId, parent, false);
            // The footer holder is built here, and built again from the same itemView on each
            // bind.
            FVH holder = buildFootViewHolder(footRootView);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyVH holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_FOOTER) {
            // A new FVH is built on every footer bind and kept in fvh, so later state setters
            // paint the view that is currently bound.
            fvh = buildFootViewHolder(holder.itemView);
            if (currState == STATE_NORMAL) {
                convertNormalFootView(fvh);
            } else if (currState == STATE_LOADING) {
                convertLoadingView(fvh);
            } else if (currState == STATE_EMPTY) {
                convertEmptyFootView(fvh);
            } else if (currState == STATE_NOMORE) {
                convertNoMoreView(fvh);
            } else if (currState == STATE_NETERROR) {
                convertErrorView(fvh);
            }
        } else {
            // Data rows go to the base adapter, where position indexes mData directly; this is
            // valid because the footer is last.
            super.onBindViewHolder(holder, position);
        }
    }

    // 构造底部ViewHolder 方法
    protected abstract FVH buildFootViewHolder(View parent);

    // 绘制底部视图的几种方式，子类实现
    protected abstract void convertNormalFootView(FVH vh);

    protected abstract void convertLoadingView(FVH vh);

    protected abstract void convertEmptyFootView(FVH vh);

    protected abstract void convertNoMoreView(FVH vh);

    protected abstract void convertErrorView(FVH vh);

}
