/*
 * A fixed pair of label and text, both set in the constructor.
 */
package upzy.oil.renlarex.com.oil_app.module.bean;

/**
 * 一行“标题：内容”，如收支明细中的“时间：2017-08-18 09:45:08”
 */
public class KVItemVo {
    private String title;
    private String value;

    public KVItemVo(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
