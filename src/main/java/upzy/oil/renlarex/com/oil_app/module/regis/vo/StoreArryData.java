/*
 * Exposes a page of stores through getters only; nothing here assigns either field.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.vo;

import java.util.List;

/**
 * 可绑定门店列表的一页：list 为本页门店，total 为门店总数。
 */
public class StoreArryData {
    private List<StoreDataVo> list;
    private int total;

    public List<StoreDataVo> getList() {
        // Null, not an empty list, when the field was never filled.
        return list;
    }

    public int getTotal() {
        return total;
    }
}
