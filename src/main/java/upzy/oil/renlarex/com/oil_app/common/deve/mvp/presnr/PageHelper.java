package upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr;

/**
 * 用于上拉分页，辅助数据
 */

public class PageHelper {
    private long totalSize = 0; // 服务端当前总零件条数
    private int currSize = 0;  // 客户端目前已加载到的零件条数
    private int currPage = 1; // 当前页
    private int pageSize = 10; // 服务端规定页大小
    private boolean loadMoreLock = false; // 上拉刷新锁，放一个触发
    private int requestSeq = 0; // 最近一次分页请求的序号

    /**
     * Resets only for a reload; totalSize and pageSize are kept. Replies to requests sent before
     * it are stale.
     */
    public void toBeginPage() {
        currPage = 1;
        currSize = 0;
        loadMoreLock = false;
        requestSeq++;
    }

    /**
     * Locks load-more for a page request and returns that request's number.
     */
    public int lockForRequest() {
        loadMoreLock = true;
        return ++requestSeq;
    }

    /**
     * False for a reply whose request a later request or a reset has replaced.
     */
    public boolean isLatestRequest(int seq) {
        return seq == requestSeq;
    }

    /**
     * Call once per loaded page with its row count. Starting from page 1 and 0 rows, two pages of
     * 10 give page 3 and currSize 20.
     */
    public void toNextPage(int size) {
        currPage++;
        currSize += size;
    }

    /**
     * False until setTotalSize gives a total above currSize.
     */
    public boolean isOkToLoadMore() {
        return currSize < totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getCurrSize() {
        return currSize;
    }

    public void setCurrSize(int currSize) {
        this.currSize = currSize;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public boolean isLoadMoreLock() {
        return loadMoreLock;
    }

    public void setLoadMoreLock(boolean loadMoreLock) {
        this.loadMoreLock = loadMoreLock;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
