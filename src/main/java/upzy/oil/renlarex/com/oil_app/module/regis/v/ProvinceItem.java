/*
 * Holds one province's name and nothing else.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

/**
 * 省份选项，ProvinceAdapter 显示其名称。
 */
public class ProvinceItem {
    private String name;

    public String getName() {
        return name;
    }
}
