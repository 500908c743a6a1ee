/*
 * Keeps an in-memory list of the page URLs visited in a WebView, used to decide whether a back
 * press steps back or closes the screen. addFirstUrl resets the list to one entry, addUrl appends
 * URLs not yet seen, and removeFirstUrl drops the newest one. Every method except release locks on
 * the list object itself.
 */
package upzy.oil.renlarex.com.oil_app.module.home.web;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;

public class UrlStackHelper {
    private List<String> urls = new ArrayList<>();

    // 清空并释放url栈
    public void release() {
        urls.clear();
        urls = null;
    }

    // webview第一次打开的时候调用,把本地缓存全部清空
    public void addFirstUrl(String url) {
        synchronized (urls) {
            urls.clear();
            urls.add(url);

        }
    }

    /**
     * webViewClient中的onPageFinished()调用这个方法添加page到本地
     */
    public void addUrl(String url) {
        synchronized (urls) {
            // Empty URLs and URLs already in the list are skipped, so a reload or revisit does not
            // grow the stack; for example, visiting A, B, then A leaves [A, B].
            if (!StrUtil.isEmpty(url) && !urls.contains(url)) {
                urls.add(url);
            }

        }
    }

    /**
     * 本地缓存栈中多于一条路径时才可以回退
     */
    public boolean canGoBack() {
        synchronized (urls) {
            // With one entry or none, only the starting page remains, so there is nothing to step
            // back to.
            if (urls.size() <= 1) {
                return false;
            }
            return true;
        }

    }

    public synchronized void removeFirstUrl() {
        synchronized (urls) {
            if (urls.isEmpty()) {
                return;
            }
            // Removes from the end, the most recently added URL, even though the method name says
            // first.
            urls.remove(urls.size() - 1);//移除最新的
        }
    }

}
