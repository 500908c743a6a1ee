package upzy.oil.renlarex.com.oil_app.common.base;

import java.io.Serializable;

/**
 * 数据实体基类
 */
public class BaseBean implements Serializable {
}
