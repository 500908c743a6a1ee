// Stand-in for the Umeng push SDK (not served). There is no push service in this build, so an
// alias cannot be bound: addAlias reports failure to its callback, and no push message arrives.
package com.umeng.message;

import android.content.Context;

public final class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(false, "push service not available");
        }
    }
}
