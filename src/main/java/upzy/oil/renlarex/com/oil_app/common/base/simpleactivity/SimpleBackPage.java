/*
 * Lists the pages SimpleBackActivity can show, each pairing a title string resource with the
 * fragment class to create.
 */
package upzy.oil.renlarex.com.oil_app.common.base.simpleactivity;

import android.support.v4.app.Fragment;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.mine.exchange.ExchangeViewPageFragment;
import upzy.oil.renlarex.com.oil_app.module.mine.membervoice.MemberVoiceViewPageFragment;

/**
 * SimpleBackActivity 可打开的页面：标题和页面的 Fragment
 */
public enum SimpleBackPage {

    EXCHANGE(R.string.simple_back_exchange, ExchangeViewPageFragment.class),

    MEMBER_VOICE(R.string.simple_back_member_voice, MemberVoiceViewPageFragment.class);

    /**
     * A string resource id, which is passed to TextView.setText as a resource id.
     */
    private final int title;
    /**
     * Instantiated by name, so it needs a public no-argument constructor.
     */
    private final Class<? extends Fragment> clz;

    SimpleBackPage(int title, Class<? extends Fragment> clz) {
        this.title = title;
        this.clz = clz;
    }

    public int getTitle() {
        return title;
    }

    public Class<? extends Fragment> getClz() {
        return clz;
    }
}
