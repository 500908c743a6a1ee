package upzy.oil.renlarex.com.oil_app.module.main;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tab specs in a list and never puts the tab indicators into
 * the TabWidget; this one (with {@link Spec} for TabHost.TabSpec) lets the framework's TabHost run
 * as on a device. Applied to every test (and the start command) in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
