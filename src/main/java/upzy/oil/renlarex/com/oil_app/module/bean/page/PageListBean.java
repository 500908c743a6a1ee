/*
 * A generic read-only page of results. list holds only the current page, while total and pageCount
 * describe the whole result.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.page;

import java.util.List;

/**
 * 分页列表：总条数、总页数与当前页数据。
 */
public class PageListBean<T> {
    private int total;
    private int pageCount;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<T> getList() {
        return list;
    }
}
