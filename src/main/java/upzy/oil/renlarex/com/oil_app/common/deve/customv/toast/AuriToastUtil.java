package upzy.oil.renlarex.com.oil_app.common.deve.customv.toast;

import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;

/**
 * The name the newer screens use for toasts; ToastUtils does the work.
 */
public class AuriToastUtil {

    private static final AuriToastUtil INSTANCE = new AuriToastUtil();

    private AuriToastUtil() {
    }

    public static AuriToastUtil getInstance() {
        return INSTANCE;
    }

    public void showShortToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showShortToast(int stringResId) {
        ToastUtils.showShort(stringResId);
    }
}
