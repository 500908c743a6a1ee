/*
 * Holds one page of a paged list response: the items of the current page and the total number of
 * pages.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import java.util.List;

/**
 * 分页列表：当前页数据与总页数。
 */
public class BaseListBean<T> {
    private int pageCount;
    private List<T> list;

    public int getPageCount() {
        return pageCount;
    }

    public List<T> getList() {
        return list;
    }
}
