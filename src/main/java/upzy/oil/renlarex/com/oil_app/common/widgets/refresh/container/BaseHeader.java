/*
 * Gives RefreshView header handlers a base where the spring, limit and maximum drag heights all
 * default to 0, so subclasses override only what they measure.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container;

import android.view.View;

import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;

/**
 * 封装一个BaseHeader，各拖动高度默认返回0。
 */
public abstract class BaseHeader implements RefreshView.DragHander {

    @Override
    public int getDragSpringHeight(View dragView) {
        return 0;
    }

    @Override
    public int getDragLimitHeight(View dragView) {
        return 0;
    }

    @Override
    public int getDragMaxHeight(View dragView) {
        return 0;
    }
}
