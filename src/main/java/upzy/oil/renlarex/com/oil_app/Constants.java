package upzy.oil.renlarex.com.oil_app;

import android.Manifest;

/**
 * 全局常量
 */
public class Constants {

    /**
     * 分享前需要申请的权限（分享图片要写入存储）
     */
    public static final String[] SHARE_PERMISSION_LIST = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
