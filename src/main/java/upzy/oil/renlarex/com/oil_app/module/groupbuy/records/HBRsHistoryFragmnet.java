/*
 * Shows history group-buy records by setting isHistory before the parent builds its adapter and
 * listeners.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy.records;

import android.os.Bundle;

public class HBRsHistoryFragmnet extends HBRecordsFragment {

    @Override
    protected void initView(Bundle savedInstanceState) {
        isHistory = true;
        super.initView(savedInstanceState);
    }
}
