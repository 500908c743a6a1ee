/*
 * FrameLayout subclass that adds no behaviour and provides the three standard view constructors,
 * so it can be created in code or inflated from XML.
 */
package upzy.oil.renlarex.com.oil_app.common.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * tips容器
 */

public class TipsContainer extends FrameLayout {
    public TipsContainer(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public TipsContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TipsContainer(Context context) {
        super(context);
    }
}
