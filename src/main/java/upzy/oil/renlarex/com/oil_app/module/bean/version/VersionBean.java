/*
 * Holds the version check reply as a string code and a force-update flag, both read-only.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.version;

/**
 * 版本检查结果：code 为 "1" 表示有新版本，forceUpdate 表示必须更新。
 */
public class VersionBean {
    private String code;
    private boolean forceUpdate;

    public String getCode() {
        return code;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
