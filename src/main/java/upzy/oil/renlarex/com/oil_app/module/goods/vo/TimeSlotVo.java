/*
 * Holds one pickup time slot as an id for requests and a name for display.
 */
package upzy.oil.renlarex.com.oil_app.module.goods.vo;

/**
 * 取货时段（如 上午 / 下午）
 */
public class TimeSlotVo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
